// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): it answers no fill to every load, unless a test gave it an ad (AdFill).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * A full-screen ad shown when the app comes back to the foreground. load yields one only when a
 * test gave it (AdFill).
 */
public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    /** Answers no fill, or the ad a test gave through AdFill. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation, AppOpenAdLoadCallback loadCallback) {
        // Every argument but the callback is ignored, unlike the SDK, which requests an ad for
        // that unit and orientation; here only AdFill decides the answer.
        AdFill.answer(AppOpenAd.class, loadCallback);
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void show(Activity activity);

    /**
     * The result of AppOpenAd.load.
     */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
