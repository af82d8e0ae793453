// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): it answers no fill to every load.
package com.google.android.gms.ads;

/**
 * The media of a native ad.
 */
public interface MediaContent {
    boolean hasVideoContent();
}
