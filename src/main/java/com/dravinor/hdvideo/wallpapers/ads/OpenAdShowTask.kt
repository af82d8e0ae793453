/*
 * Runs shortly after the app returns to the foreground. It shows the cached app-open ad over the
 * current activity only when no ad is showing, the ad is fresh and MainActivity was stopped
 * before. Otherwise it records a failed show if a load was ever requested, then asks OpenAdManager
 * for a new ad.
 */
package com.dravinor.hdvideo.wallpapers.ads

import app.ads.admob.AdRevenueListener
import app.ads.admob.OpenAdCallback

import com.dravinor.hdvideo.wallpapers.services.log.AdsEvent
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.google.android.gms.ads.FullScreenContentCallback

object OpenAdShowTask : Runnable {
    override fun run() {
        if (OpenAdManager.isShowing || !OpenAdManager.isAdAvailable() || !OpenAdManager.wasInBackground) {
            if (!OpenAdManager.isShowing && OpenAdManager.loadRequested) {
                TPMetricsLoggerHelper.recordEvent(AdsEvent.E1_SHOW_ADS.eventName, "adType" to "openAd", "showState" to "Fail")
                TrackingHelper.recordEventOnlyFirebase(AdsEvent.OpenAdFailToShow)
            }
            OpenAdManager.loadAd()
            return
        }

        OpenAdManager.appOpenAd?.apply {
            var fullScreenContentCallback: FullScreenContentCallback = OpenAdCallback()
            OpenAdManager.appOpenAd!!.setOnPaidEventListener(AdRevenueListener.INSTANCE)
            OpenAdManager.appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            // With no current activity the ad is not shown and stays cached.
            OpenAdManager.currentActivity?.let {
                OpenAdManager.appOpenAd?.show(it)
            }
        }
    }
}
