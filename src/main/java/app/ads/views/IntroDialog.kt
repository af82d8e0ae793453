/*
 * Shows a full-screen intro dialog that closes itself after five seconds or when its view is
 * tapped. Both paths go through the dismissAllowingStateLoss override, so onDismiss runs before
 * the dialog is removed. The pending timer is cleared in onDestroy.
 */
package app.ads.views

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.ui.dialog.BaseDialogFragment
import app.util.setSystemBarsVisibility
import com.dravinor.hdvideo.wallpapers.R

class IntroDialog : BaseDialogFragment() {
    var onDismiss: (() -> Unit)? = null

    override val isBackPressAllowed: Boolean
        get() = false
    override val layoutRes: Int
        get() = R.layout.layout_intro
    override var isCancelableOnTouchOutside: Boolean = true
    /**
     * Handler() binds to the looper of the creating thread, and the 5000 ms auto-close is posted
     * on it.
     */
    private val handler = Handler()

    override fun onDialogViewCreated(view: View) {
        handler.postDelayed({
            dismissAllowingStateLoss()
        }, 5000L)
    }

    override fun onViewDestroyed() {
    }

    override fun dismissAllowingStateLoss() {
        onDismiss?.invoke()
        super.dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?):Dialog{
        val dialog = super.onCreateDialog(savedInstanceState)
        setDialogLayout(MATCH_PARENT, MATCH_PARENT)
        dialogView?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        return dialog
    }

    override fun onDestroy() {
        // Dropping every callback keeps the timer from calling dismiss on a destroyed fragment.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        //Open on full screen
        dialog?.window?.let {
            // Hides the status and navigation bars on each resume, so the intro covers the whole
            // screen.
            it.setSystemBarsVisibility(isStatusBarVisible = false, isNavBarVisible = false)
        }
    }
}
