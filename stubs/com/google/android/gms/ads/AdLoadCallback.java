// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): the result of a full-screen ad's load.
package com.google.android.gms.ads;

/**
 * The result of a full-screen ad's load: the ad, or the error (no fill unless a test gave an ad).
 */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
