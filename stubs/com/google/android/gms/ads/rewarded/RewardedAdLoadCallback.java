// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): the result of a load.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * The result of RewardedAd.load.
 */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
