// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): it answers no fill to every load.
package com.google.android.gms.ads;

/**
 * Told the value an ad earned; the stand-in never reports a value.
 */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
