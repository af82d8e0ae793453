/*
 * Full-screen callbacks for a rewarded ad shown by AdManager.showRewardedAd. A show disables open
 * ads through OpenAdManager, and dismissal or a failed show enables them again, so these callbacks
 * keep them off from show to close. A failed show is logged with the SDK error code and marks the
 * current download record.
 */
package app.ads.admob;

import app.cache.rx.RxBus;

import com.dravinor.hdvideo.wallpapers.ads.OpenAdManager;
import com.dravinor.hdvideo.wallpapers.services.log.AdsEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Pair;

public final class RewardedContentCallback extends FullScreenContentCallback {
    @Override
    public void onAdDismissedFullScreenContent() {
        OpenAdManager.INSTANCE.setAdsEnabled(true);

        RxBus bus = RxBus.instance;
        String adsKey = AdManager.currentAdsKey;
        // Posted 200 ms after dismissal with the tag stored by showRewardedAd; UserRewardListener
        // posts its own message with second value 1 and no delay.
        bus.post(new AdModelBus(1, 0, adsKey), 200L);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Nothing is on screen after a failed show, so open ads are allowed again.
        OpenAdManager.INSTANCE.setAdsEnabled(true);

        TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.RewardedLoadSuccessShowFail);
        TPMetricsLoggerHelper.INSTANCE.recordEvent(
                AdsEvent.E1_SHOW_ADS.getEventName(),
                new Pair<>("adType", "rewarded"),
                new Pair<>("showState", "LoadSuccessShowFail"),
                new Pair<>("errorcode", String.valueOf(adError.getCode()))
        );
        TPMetricsLoggerHelper.INSTANCE
                .getCurrentDownload()
                .status("reward_show_fail")
                .record();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        OpenAdManager.INSTANCE.setAdsEnabled(false);
        TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.RewardedAdShowed);
        TPMetricsLoggerHelper.INSTANCE.recordEvent(
                AdsEvent.E1_SHOW_ADS.getEventName(),
                new Pair<>("adType", "rewarded"),
                new Pair<>("showState", "Success")
        );
        // Clears the slot again, as showRewardedAd already did, so isRewardedReady stays false
        // while the ad is up.
        AdManager.rewardedAd = null;
    }
}
