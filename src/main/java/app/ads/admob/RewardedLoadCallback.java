/*
 * Receives rewarded load results for AdManager.loadRewardedAd. The first result of either kind
 * sets openAdRegistered, starts the exit-dialog native ad load and registers OpenAdManager for
 * activity and process lifecycle events; this is what lets scheduleDelayedShow post reloads.
 * Failures retry until the attempt counter passes 2, then hand over to scheduleAdCheck. The first
 * success also logs how long loading took.
 */
package app.ads.admob;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.ads.OpenAdManager;
import com.dravinor.hdvideo.wallpapers.services.log.AdsEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.Pair;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final long startTime;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.LoadRewardedAdFailFinal);
        TPMetricsLoggerHelper.INSTANCE.recordEvent(
                AdsEvent.E1_LOAD_ADS.getEventName(),
                new Pair<>("adType", "rewarded"),
                new Pair<>("state", "Fail"),
                new Pair<>("errorcode", String.valueOf(loadAdError.getCode()))
        );
        AdManager manager = AdManager.instance;
        AdManager.rewardLoading = false;
        AdManager.rewardedAd = null;
        // E.g. failures on attempts 1 and 2 retry at once; the third calls scheduleAdCheck with
        // mask 3, a 10 s delay posted only if adShownFlag is set.
        if (AdManager.rewardLoadAttempts > 2) {
            AdManager.scheduleAdCheck(manager, 0L, false, 3);
        } else {
            if (!AdManager.openAdRegistered) {
                AdManager.openAdRegistered = true;
                // Mask 1 selects exitNativeAdId, so the exit-dialog ad starts loading here.
                AdManager.exitNativeAdLiveData(manager, null, 1);
                OpenAdManager openAdManager = OpenAdManager.INSTANCE;
                // Registering both lets OpenAdManager react to activity changes and to the app
                // moving between foreground and background; openAdRegistered keeps this to a
                // single registration.
                App.getInstance().registerActivityLifecycleCallbacks(openAdManager);
                LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
                lifecycleOwner.getLifecycle().addObserver(openAdManager);
            }
            manager.loadRewardedAd();
        }
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        // E.g. a load started at 10,000 ms that finishes at 12,500 ms gives a loadtime of 2500.
        long loadTime = System.currentTimeMillis() - startTime;
        AdManager manager = AdManager.instance;
        if (!AdManager.rewardLoadTimeLogged) {
            AdManager.rewardLoadTimeLogged = true;
            TPMetricsLoggerHelper.INSTANCE.recordEvent(
                    AdsEvent.LoadRewardedAdSuccessTime.getEventName(),
                    new Pair<>("loadtime", String.valueOf(loadTime))
            );
        }

        TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.LoadRewardedAdSuccess);
        TPMetricsLoggerHelper.INSTANCE.recordEvent(
                AdsEvent.E1_LOAD_ADS.getEventName(),
                new Pair<>("adType", "rewarded"),
                new Pair<>("state", "Success")
        );
        // The held ad makes isRewardedReady true, so later loadRewardedAd calls return early until
        // a show clears it.
        AdManager.rewardedAd = rewardedAd;
        AdManager.rewardLoading = false;
        if (!AdManager.openAdRegistered) {
            AdManager.openAdRegistered = true;
            AdManager.exitNativeAdLiveData(manager, null, 1);
            OpenAdManager openAdManager = OpenAdManager.INSTANCE;
            App.getInstance().registerActivityLifecycleCallbacks(openAdManager);
            LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
            lifecycleOwner.getLifecycle().addObserver(openAdManager);
        }

    }

    public RewardedLoadCallback(long startTime) {
        super();
        this.startTime = startTime;
    }
}
