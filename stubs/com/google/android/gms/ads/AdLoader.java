// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): it answers no fill to every load, unless a test gave it an ad (AdFill).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Loads native ads for one ad unit. Every load answers no fill (the ad listener hears
 * onAdFailedToLoad), unless a test gave a native ad through AdFill: then the ad listener hears
 * onAdLoaded and the native-ad listener gets the ad.
 */
public final class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final NativeAdOptions nativeAdOptions;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
        this.nativeAdOptions = builder.nativeAdOptions;
        this.adListener = builder.adListener;
    }

    /**
     * Posts onAdFailedToLoad with code 3 (the SDK's no-fill code) on the main looper, or the ad a
     * test gave.
     */
    public void loadAd(AdRequest adRequest) {
        // The request, ad unit id and native-ad options are never read, unlike the SDK, which
        // sends them to ask for an ad; here only AdFill decides the answer.
        AdListener listener = adListener;
        NativeAd ad = AdFill.take(NativeAd.class);
        if (ad != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onAdLoaded();
                }
                if (nativeAdLoadedListener != null) {
                    nativeAdLoadedListener.onNativeAdLoaded(ad);
                }
            });
        } else if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
        }
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private NativeAdOptions nativeAdOptions;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
