// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): it answers no fill to every load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * A banner size in dp.
 */
public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The anchored adaptive size for a width in dp: the height grows with the width from 50 dp at
     * 320 dp wide, is never more than 90 dp nor more than 15% of the screen height, and never less
     * than 50 dp. For example 392 dp wide on a 780 dp high screen gives 61 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        int height = Math.round(width * 50f / 320f);
        height = Math.min(height, Math.min(90, Math.round(screenHeight * 0.15f)));
        return new AdSize(width, Math.max(50, height));
    }

    public int getHeight() {
        return height;
    }
}
