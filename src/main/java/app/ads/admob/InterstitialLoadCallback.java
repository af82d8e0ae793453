/*
 * Receives interstitial load results for AdManager.loadInterstitial. On success it stores the ad
 * and clears the loading flag. On failure it chooses between retrying, preloading a rewarded ad
 * and scheduling a delayed reload. The first outcome that finds rewardPreloaded false starts the
 * rewarded load, so rewarded loading follows the interstitial.
 */
package app.ads.admob;

import com.dravinor.hdvideo.wallpapers.services.log.AdsEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.Pair;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdManager manager = AdManager.instance;
        AdManager.interLoading = false;
        TPMetricsLoggerHelper.INSTANCE.recordEvent(
                AdsEvent.E1_LOAD_ADS.getEventName(),
                new Pair<>("adType", "inter"),
                new Pair<>("state", "Fail"),
                new Pair<>("errorcode", loadAdError.toString())
        );
        TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.LoadInterstitialAdFailFinal);
        // Failures on attempts 1 and 2 retry at once; the third failure, or any failure after the
        // rewarded preload, stops retrying. E.g. a third failure with no preload starts the
        // rewarded load, while later failures call scheduleAdCheck with mask 3, a 10 s delay
        // posted only if a show was recorded.
        if (AdManager.interLoadAttempts >= 3 || AdManager.rewardPreloaded) {
            if (!AdManager.rewardPreloaded) {
                AdManager.rewardPreloaded = true;
                manager.loadRewardedAd();
            } else {
                AdManager.scheduleAdCheck(manager, 0L, false, 3);
            }
        } else {
            AdManager.interLoading = false;
            AdManager.interstitialAd = null;
            manager.loadInterstitial();
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdManager manager = AdManager.instance;
        AdManager.interstitialAd = interstitialAd;
        AdManager.interLoading = false;
        if (!AdManager.rewardPreloaded) {
            AdManager.rewardPreloaded = true;
            manager.loadRewardedAd();
        }

        TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.LoadInterstitialAdSuccess);
        TPMetricsLoggerHelper.INSTANCE.recordEvent(AdsEvent.E1_LOAD_ADS.getEventName(),
                new Pair<>("adType", "inter"),
                new Pair<>("state", "Success"));
    }
}
