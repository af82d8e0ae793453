/*
 * Reacts to the life cycle of a full-screen interstitial. While one is on screen, open ads are
 * turned off through OpenAdManager, and they are turned back on when it is dismissed or fails to
 * show. Showing and failing are logged to analytics; dismissal records the time and notifies RxBus
 * subscribers.
 */
package app.ads.admob;

import com.dravinor.hdvideo.wallpapers.ads.OpenAdManager;
import com.dravinor.hdvideo.wallpapers.services.log.AdsEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.cache.rx.RxBus;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdCallback extends FullScreenContentCallback {
    @Override
    public void onAdDismissedFullScreenContent() {
        // Stamped at dismissal, not at show, so the stored time marks when the user got back to
        // the app.
        AdManager.lastInterstitialShownTime = System.currentTimeMillis();
        OpenAdManager.INSTANCE.setAdsEnabled(true);
        // The 200 ms delay sends this through RxBus's timer thread; subscribers still get it on
        // the main thread.
        RxBus.instance.post(new AdModelBus(0, 1, AdManager.currentAdsKey), 200L);
    }
    
    @Override
    public void onAdFailedToShowFullScreenContent(@org.jetbrains.annotations.NotNull() AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.InterLoadSuccessShowFail);
        TPMetricsLoggerHelper.INSTANCE.recordEvent(AdsEvent.E1_SHOW_ADS.getEventName(), new Pair[] { new Pair("adType", "inter"), new Pair("showState", "LoadSuccessShowFail"), new Pair("errorcode", String.valueOf(adError.getCode())) });
        OpenAdManager.INSTANCE.setAdsEnabled(true);
    }
    
    @Override
    public void onAdShowedFullScreenContent() {
        TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.InterstitialAdShowed);
        TPMetricsLoggerHelper.INSTANCE.recordEvent(AdsEvent.E1_SHOW_ADS.getEventName(), new Pair[] { new Pair("adType", "inter"), new Pair("showState", "Success") });
        OpenAdManager.INSTANCE.setAdsEnabled(false);
    }
}
