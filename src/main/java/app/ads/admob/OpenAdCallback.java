/*
 * Handles the full-screen life cycle of an app-open ad by updating OpenAdManager's static state
 * and posting type-2 AdModelBus events tagged OpenAdsTag. Showing sets isShowing and posts status
 * 3 at once. Dismissal clears the ad, resets isShowing, calls loadAd and posts status 1 after 200
 * ms.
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

public final class OpenAdCallback extends FullScreenContentCallback {
    @Override
    public void onAdDismissedFullScreenContent() {
        OpenAdManager.appOpenAd = null;
        OpenAdManager.isShowing = false;
        OpenAdManager.INSTANCE.loadAd();
        RxBus.instance.post(new AdModelBus(2, 1, "OpenAdsTag"), 200L);
    }
    
    @Override
    public void onAdFailedToShowFullScreenContent(@org.jetbrains.annotations.NotNull() AdError adError) {
        // A failed show only logs, sending the whole AdError text as errorcode; appOpenAd and
        // isShowing keep their values.
        Intrinsics.checkNotNullParameter(adError, "adError");
        TPMetricsLoggerHelper.INSTANCE.recordEvent(AdsEvent.E1_SHOW_ADS.getEventName(), new Pair[] { new Pair("adType", "openAd"), new Pair("showState", "LoadSuccessShowFail"), new Pair("errorcode", adError.toString()) });
        TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.OpenLoadSuccessShowFail);
    }
    
    @Override
    public void onAdShowedFullScreenContent() {
        OpenAdManager.isShowing = true;
        // Delay 0 emits synchronously on this thread, so subscriber callbacks are queued on the
        // main handler before the analytics calls below run.
        RxBus.instance.post(new AdModelBus(2, 3, "OpenAdsTag"), 0L);
        TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.OpenAdShowed);
        TPMetricsLoggerHelper.INSTANCE.recordEvent(AdsEvent.E1_SHOW_ADS.getEventName(), new Pair[] { new Pair("adType", "openAd"), new Pair("showState", "Success") });
    }
}
