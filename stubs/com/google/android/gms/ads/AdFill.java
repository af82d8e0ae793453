// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): the hook through which a test's own call gives the stand-in an ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Ads given by a test's own call: the next load of that format answers with the given ad instead
 * of no fill. Nothing in the app calls give, so the app always meets no fill.
 */
public final class AdFill {
    private static final Map<Class<?>, Deque<Object>> given = new HashMap<>();

    private AdFill() {
    }

    /** The next load of the format (AppOpenAd, InterstitialAd, RewardedAd, NativeAd) yields ad. */
    public static synchronized <T> void give(Class<T> format, T ad) {
        given.computeIfAbsent(format, k -> new ArrayDeque<>()).addLast(ad);
    }

    /** Takes the ad given for the format, oldest first; null means no fill. The loads call it. */
    public static synchronized <T> T take(Class<T> format) {
        Deque<Object> ads = given.get(format);
        return ads == null || ads.isEmpty() ? null : format.cast(ads.removeFirst());
    }

    /**
     * Answers a load of the format on the main looper: the ad a test gave, else no fill (code 3,
     * the SDK's no-fill code).
     */
    public static <T> void answer(Class<T> format, AdLoadCallback<T> loadCallback) {
        T ad = take(format);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                loadCallback.onAdLoaded(ad);
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }
}
