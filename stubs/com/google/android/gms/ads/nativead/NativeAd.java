// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): it answers no fill to every load.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * A native ad's assets. AdLoader yields one only when a test gave it (AdFill).
 */
public abstract class NativeAd {
    /**
     * The SDK's NativeAd also has getBody, getPrice, getStore and getImages, which this stub
     * leaves out.
     */
    public abstract String getHeadline();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public abstract MediaContent getMediaContent();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void destroy();

    /**
     * Told each native ad an AdLoader loads.
     */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /**
     * An image asset, such as the icon.
     */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
