/*
 * Shows a bottom sheet that offers to watch a rewarded ad and reports the choice through onResult:
 * true to watch, false to skip. The guide text is built from a format string filled with the
 * wallpaper string. Each button logs its event before dismissing.
 */
package app.ads.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.onClick
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.services.log.AdsEvent
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RewardAdBottomDialog : BottomSheetDialogFragment() {

    var onResult: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.reward_ad_bottom_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tvGuide).apply {
            val stringPattern = getString(R.string.watch_reward_ad_guideline)
            text =
                String.format(stringPattern, requireContext().getString(R.string.wallpaper))
        }

        onClick(view.findViewById<TextView>(R.id.btnWatchRewardAd)) {
            onResult?.invoke(true)
            TrackingHelper.recordEvent(AdsEvent.RewardedClickView)
            // Besides TrackingHelper, the watch choice is also sent to Adjust as an event token.
            Adjust.trackEvent(AdjustEvent("6gufcf"))
            dismissAllowingStateLoss()
        }

        onClick(view.findViewById<TextView>(R.id.btnSkipWatchReward)) {
            // When onResult is unset, both buttons still log and dismiss.
            onResult?.invoke(false)
            TrackingHelper.recordEvent(AdsEvent.RewardedClickCancel)
            dismissAllowingStateLoss()
        }
    }
}
