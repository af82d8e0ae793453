// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): it answers no fill to every load.
package com.google.ads.mediation.admob;

/**
 * The AdMob network's adapter class: requests key their AdMob extras bundle by it.
 */
public final class AdMobAdapter {
}
