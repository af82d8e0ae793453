// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): it answers no fill to every load.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * The banner view the app builds in code.
 */
public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
