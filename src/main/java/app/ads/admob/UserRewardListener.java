/*
 * Handles the reward grant of a rewarded ad shown by AdManager.showRewardedAd: it posts an
 * AdModelBus carrying currentAdsKey on RxBus, logs the reward and sends a fixed Adjust event.
 */
package app.ads.admob;

import app.cache.rx.RxBus;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.dravinor.hdvideo.wallpapers.services.log.AdsEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class UserRewardListener implements OnUserEarnedRewardListener {

    public static final UserRewardListener INSTANCE = new UserRewardListener();

    @Override
    public final void onUserEarnedReward(RewardItem item) {
        RxBus bus = RxBus.instance;
        String adsKey = AdManager.currentAdsKey;
        // Posted with no delay and second value 1, unlike the dismissal message from
        // RewardedContentCallback, which waits 200 ms and carries 0.
        bus.post(new AdModelBus(1, 1, adsKey), 0L);
        TrackingHelper.INSTANCE.recordEvent(AdsEvent.UserEarnedReward);
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
        Adjust.trackEvent(adjustEvent);
    }

}
