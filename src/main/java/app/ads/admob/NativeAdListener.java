/*
 * Ad listener for one native load started by NativeAdSingle. It logs outcomes and fails the Single
 * on load errors; the ad itself reaches the Single through NativeAdLoadedListener on the same
 * emitter.
 */
package app.ads.admob;

import com.dravinor.hdvideo.wallpapers.services.log.AdsEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import io.reactivex.SingleEmitter;
import io.reactivex.plugins.RxJavaPlugins;

import kotlin.Pair;

public final class NativeAdListener extends AdListener {

    public final SingleEmitter<NativeAd> emitter;

    public NativeAdListener(SingleEmitter<NativeAd> emitter) {
        super();
        this.emitter = emitter;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.LoadNativeAdFailFinal);
        TPMetricsLoggerHelper.INSTANCE.recordEvent(
                AdsEvent.E1_LOAD_ADS.getEventName(),
                new Pair<>("adType", "native"),
                new Pair<>("state", "Fail")
        );

        // The error is a bare Exception with no message; tryOnError returns false when the Single
        // has already finished or been cancelled, and the error then goes to the global RxJava
        // handler instead of being lost.
        if (!this.emitter.isDisposed()) {
            Exception error = new Exception();
            if (!this.emitter.tryOnError(error)) {
                RxJavaPlugins.onError(error);
            }
        }

    }

    @Override
    public void onAdLoaded() {
        TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.LoadNativeAdSuccess);
        TPMetricsLoggerHelper.INSTANCE.recordEvent(
                AdsEvent.E1_LOAD_ADS.getEventName(),
                new Pair<>("adType", "native"),
                new Pair<>("state", "Success")
        );
    }
}
