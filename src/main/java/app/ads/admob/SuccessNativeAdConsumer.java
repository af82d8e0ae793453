/*
 * RxJava success consumer for a loaded native ad that ends up in AdManager.successNativeAd. Having
 * no fields, its single INSTANCE can be shared by every subscription, and each call handles
 * exactly one ad.
 */
package app.ads.admob;

import com.google.android.gms.ads.nativead.NativeAd;

import io.reactivex.functions.Consumer;

public final class SuccessNativeAdConsumer<T> implements Consumer<NativeAd> {
    public static final SuccessNativeAdConsumer INSTANCE = new SuccessNativeAdConsumer<>();
    
    @Override
    public void accept(@org.jetbrains.annotations.NotNull() NativeAd nativeAd) {
        // Attaches AdManager's paid-event listener before passing the ad on to successNativeAd.
        nativeAd.setOnPaidEventListener(AdManager.paidEventListener);
        AdManager.successNativeAd.setValue(nativeAd);
    }
}
