/*
 * Shows a dialog that asks whether to go ahead with a rewarded ad, and reports the answer through
 * onResult: true for Yes, false for Disagree. Each button logs its own AdsEvent and then dismisses
 * the dialog.
 */
package app.ads.views

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import app.config.ScreenInfo
import app.ui.dialog.BaseDialogFragment
import app.util.onClick
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.services.log.AdsEvent
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.google.android.material.button.MaterialButton

class ExplainSkipRewardedDialog : BaseDialogFragment() {
    var onResult: ((Boolean) -> Unit)? = null

    override val layoutRes: Int = R.layout.dialog_explain_skip_rewarded
    /**
     * Outside taps and the back press do not close the dialog, so the user answers through one of
     * the two buttons.
     */
    override val isCancelableOnTouchOutside: Boolean
        get() = false
    override val isBackPressAllowed: Boolean
        get() = false

    override fun onDialogViewCreated(view: View) {
        view.findViewById<TextView>(R.id.btnYes).setOnClickListener {
            onResult?.invoke(true)
            TrackingHelper.recordEvent(AdsEvent.RewardedClickViewOnExplain)
            // Dismissing with state loss lets the click close the dialog even after the host has
            // saved its state.
            dismissAllowingStateLoss()
        }
        onClick(view.findViewById<MaterialButton>(R.id.btnDisagree)) {
            onResult?.invoke(false)
            TrackingHelper.recordEvent(AdsEvent.RewardedDeclineOnExplain)
            dismissAllowingStateLoss()
        }
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // At 90% of the display width, a 1080px-wide display gives a 972px dialog.
        setDialogLayout(
            (ScreenInfo.getDisplayMetrics().widthPixels * 0.9).toInt(),
            WRAP_CONTENT
        )
    }
}
