/*
 * RxJava success consumer for a loaded native ad that ends up in AdManager.exitNativeAd. It holds
 * no fields, so the one INSTANCE can serve every subscription without sharing state between them.
 */
package app.ads.admob;

import com.google.android.gms.ads.nativead.NativeAd;

import io.reactivex.functions.Consumer;

/**
 * Attaches AdManager's paid-event listener before passing the ad on to exitNativeAd.
 */
public final class ExitNativeAdConsumer<T> implements Consumer<NativeAd> {
    public static final ExitNativeAdConsumer INSTANCE = new ExitNativeAdConsumer<>();
    
    @Override
    public void accept(@org.jetbrains.annotations.NotNull() NativeAd nativeAd) {
        nativeAd.setOnPaidEventListener(AdManager.paidEventListener);
        AdManager.exitNativeAd.setValue(nativeAd);
    }
}
