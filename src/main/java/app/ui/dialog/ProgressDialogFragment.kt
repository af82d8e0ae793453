/*
 * Shows a small progress dialog: the progress_bar layout resized to 60dp square in onStart, with a
 * lighter 0.2 dim. onBackPressed returns false, so back never dismisses it. DialogConfig holds
 * three flags and prints them as JSON through Gson.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.view.View
import app.util.ViewUtils
import com.dravinor.hdvideo.wallpapers.R
import com.google.gson.Gson

class ProgressDialogFragment : BaseDialogFragment() {

    private val layoutResId: Int = R.layout.progress_bar
    private var dimAmountValue = 0.2f
    private val backPressAllowed = false

    override fun onDialogViewCreated(dialogView: View) {
    }

    override fun onStart() {
        super.onStart()
        // Sets the 60dp size on the inflated view's layout params; nothing happens if the view or
        // its params are null.
        dialogView?.layoutParams?.apply {
            this.width = ViewUtils.dpToPx(60f)
            this.height = ViewUtils.dpToPx(60f)
        }

    }

    override val dimAmount: Float
        get() = dimAmountValue

    override val layoutRes: Int
        get() = layoutResId

    override fun onBackPressed(): Boolean {
        return backPressAllowed
    }

    override fun onViewDestroyed() {

    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    data class DialogConfig(
        val cancelable: Boolean,
        val fullscreen: Boolean,
        val dismissOnTouch: Boolean
    ) {
        override fun toString(): String {
            return "Configure = ${Gson().toJson(this)}"
        }
    }
}
