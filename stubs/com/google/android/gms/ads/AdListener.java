// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): it answers no fill to every load.
package com.google.android.gms.ads;

/**
 * Banner and native load events. The stand-in only ever calls onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
