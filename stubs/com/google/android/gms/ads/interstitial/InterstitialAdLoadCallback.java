// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): the result of a load.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * The result of InterstitialAd.load.
 */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
