package app.ads.admob;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedConsumer<T> implements t.a.w.c<NativeAd> {
    public static final NativeAdLoadedConsumer INSTANCE = new NativeAdLoadedConsumer<>();
    
    @Override
    public void accept(@org.jetbrains.annotations.NotNull() NativeAd nativeAd) {
        // Attaches AdManager's paid-event listener before passing the ad on to successNativeAd.
        nativeAd.setOnPaidEventListener(AdManager.paidEventListener);
        AdManager.successNativeAd.m(nativeAd);
    }
}
