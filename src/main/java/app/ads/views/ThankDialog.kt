/*
 * Shows a thank-you dialog whose OK button dismisses it, sized in onStart to 85% of the screen
 * width with wrapped height.
 */
package app.ads.views

import android.view.View
import android.view.ViewGroup
import app.config.ScreenInfo
import app.ui.dialog.BaseDialogFragment
import com.dravinor.hdvideo.wallpapers.R
import com.google.android.material.button.MaterialButton

class ThankDialog : BaseDialogFragment() {
    override val layoutRes: Int get() = R.layout.dialog_thank

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDialogViewCreated(view: View) {
        view.findViewById<MaterialButton>(R.id.btnOk).setOnClickListener(
            View.OnClickListener { dismiss() })
    }

    override fun onViewDestroyed() {}

    override fun onStart() {
        super.onStart()

        // Integer math truncates; for example, a 1080-pixel-wide screen gives 1080 * 85 / 100 =
        // 918.
        val width = ScreenInfo.getScreenWidth() * 85 / 100

        setDialogLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
