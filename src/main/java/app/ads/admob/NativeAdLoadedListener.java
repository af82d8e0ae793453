/*
 * Passes the loaded native ad to the Single created by NativeAdSingle, unless its subscriber has
 * already cancelled; load errors go through NativeAdListener.
 */
package app.ads.admob;

import com.google.android.gms.ads.nativead.NativeAd;

import io.reactivex.SingleEmitter;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final SingleEmitter<NativeAd> emitter;

    public NativeAdLoadedListener(SingleEmitter<NativeAd> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(nativeAd);
        }
    }
}
