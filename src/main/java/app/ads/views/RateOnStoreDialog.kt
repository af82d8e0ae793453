/*
 * Store rating prompt built on BaseDialogFragment. It overrides the base's layout, dim and cancel
 * settings and fills in the message when the view is created. It also wires two buttons, both of
 * which dismiss the dialog. It sizes the window in onStart, so the width is applied again each
 * time the dialog starts. Only the rating button records RateAppEvent.OpenStore and passes this
 * app's package name to ShareHelper.openLink.
 */
package app.ads.views

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import android.widget.Toast
import app.config.ScreenInfo
import app.ui.clicks.ShareHelper
import app.ui.dialog.BaseDialogFragment
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.services.log.RateAppEvent
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.google.android.material.button.MaterialButton

/**
 * Store rating prompt. It dims the background to 0.7 and can be cancelled by touching outside.
 */
class RateOnStoreDialog : BaseDialogFragment() {
    override var layoutRes: Int = R.layout.dialog_rating_on_store
    override var dimAmount: Float = 0.7f
    override var isCancelableOnTouchOutside: Boolean = true

    override fun onDialogViewCreated(view: View) {
        val textView = view.findViewById<TextView>(R.id.textView)
        // The two messages are joined with a blank line between them.
        textView.text = getString(R.string.dialog_rate_play_store_msg) + "\n\n" +
            getString(R.string.dialog_rate_play_store_msg_2)
        view.findViewById<MaterialButton>(R.id.ratingButton).setOnClickListener {
            // The event is recorded before openLink runs, so it is counted even if openLink
            // throws.
            TrackingHelper.recordEvent(RateAppEvent.OpenStore)
            ShareHelper.openLink(requireContext().packageName)
            dismiss()
        }

        // Closing records no event.
        view.findViewById<MaterialButton>(R.id.closeButton).setOnClickListener {
            dismiss()
        }

        // Shown every time the view is created, including when it is recreated.
        Toast.makeText(requireActivity(), R.string.thanks_for_use, Toast.LENGTH_SHORT)
            .show()
    }

    override fun onViewDestroyed() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // 80% of the screen width, e.g. 864px on a 1080px screen.
        setDialogLayout(ScreenInfo.getScreenWidth() * 80 / 100, WRAP_CONTENT)
    }
}
