// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): it answers no fill to every load, unless a test gave it an ad (AdFill).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * A full-screen interstitial ad. load yields one only when a test gave it (AdFill).
 */
public abstract class InterstitialAd {
    /** Answers no fill, or the ad a test gave through AdFill. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        // The context, ad unit id and request go unused here; the SDK fetches an ad with them.
        AdFill.answer(InterstitialAd.class, loadCallback);
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void show(Activity activity);
}
