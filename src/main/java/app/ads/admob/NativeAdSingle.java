/*
 * Subscription body of AdManager.loadNativeAd: each subscriber starts a fresh native load for
 * adsKey, with video starting muted and the request from AdManager.buildAdRequest so the rating
 * cap applies. Success and failure both reach the emitter through the two listeners.
 */
package app.ads.admob;

import com.dravinor.hdvideo.wallpapers.App;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class NativeAdSingle<T> implements SingleOnSubscribe<NativeAd> {

    public final String adsKey;

    @Override
    public final void subscribe(SingleEmitter<NativeAd> emitter) {
        AdLoader.Builder builder = new AdLoader.Builder(App.getInstance(), this.adsKey);
        VideoOptions videoOptions = (new VideoOptions.Builder()).setStartMuted(true).build();
        NativeAdOptions nativeAdOptions = (new NativeAdOptions.Builder()).setVideoOptions(videoOptions).build();
        builder.forNativeAd(new NativeAdLoadedListener(emitter)).withNativeAdOptions(nativeAdOptions);
        builder.withAdListener(new NativeAdListener(emitter)).build()
                .loadAd(AdManager.instance.buildAdRequest());
    }

    public NativeAdSingle(String adsKey) {
        this.adsKey = adsKey;
    }
}
