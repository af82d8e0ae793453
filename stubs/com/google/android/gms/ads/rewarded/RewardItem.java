// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): it answers no fill to every load.
package com.google.android.gms.ads.rewarded;

/**
 * The reward a rewarded ad grants. None is ever granted here.
 */
public interface RewardItem {
}
