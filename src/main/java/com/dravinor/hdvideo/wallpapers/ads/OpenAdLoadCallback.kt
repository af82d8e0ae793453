/*
 * Receives the result of an app-open ad load started by OpenAdManager.loadAd. On success it stores
 * the ad and its load time in OpenAdManager, where isAdAvailable later checks them. Both outcomes
 * are recorded to analytics.
 */
package com.dravinor.hdvideo.wallpapers.ads

import com.dravinor.hdvideo.wallpapers.services.log.AdsEvent
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

class OpenAdLoadCallback : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        TrackingHelper.recordEventOnlyFirebase(AdsEvent.OpenAdLoadFailFinal)
        TPMetricsLoggerHelper.recordEvent(AdsEvent.E1_LOAD_ADS.eventName, "adType" to "openAd", "state" to "Fail", "errorcode" to error.toString())
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        OpenAdManager.appOpenAd = ad
        // Track
        TrackingHelper.recordEventOnlyFirebase(AdsEvent.OpenAdLoadSuccess)
        TPMetricsLoggerHelper.recordEvent(AdsEvent.E1_LOAD_ADS.eventName, "adType" to "openAd", "state" to "Success")

        // The time is set after the ad is stored, so the four-hour window in isAdAvailable starts
        // from this load.
        OpenAdManager.loadTime = Date().time
    }
}
