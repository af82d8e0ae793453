/*
 * A plain holder: the ad and its time are fixed at construction, and only count changes
 * afterwards, starting from 0.
 */
package com.dravinor.hdvideo.wallpapers.data.model

import com.google.android.gms.ads.nativead.NativeAd

/**
 * A loaded native ad and the time it was loaded. count is the number of times it has been bound;
 * the list replaces the ad after enough impressions.
 */
class AdsModel(val ads: NativeAd, val time: Long) {
    var count: Int = 0
}
