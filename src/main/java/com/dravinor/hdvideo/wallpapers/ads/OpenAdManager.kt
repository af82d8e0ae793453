/*
 * Holds one app-open ad and decides when it may be shown. Activity lifecycle callbacks track the
 * current activity, and an ON_START handler posts OpenAdShowTask half a second later to show or
 * fetch the ad. loadAd skips the fetch while a fresh ad is held, and the load callback fills
 * appOpenAd and loadTime. When MainActivity is stopped, the app is marked as having been in the
 * background and the minutes of use are recorded.
 */
package com.dravinor.hdvideo.wallpapers.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.ads.admob.AdManager

import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.services.log.OtherEvent
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

@SuppressLint("StaticFieldLeak")
object OpenAdManager : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    var currentActivity: Activity? = null
    @JvmField var appOpenAd: AppOpenAd? = null
    @JvmField var isShowing = false
    var loadTime: Long = 0
    private var adsEnabled = true
    var wasInBackground = false
    var loadRequested = false
    private var lastTrackingTime: Long = 0
    private var trackingDisabled = false
    private var mainStartTime = System.currentTimeMillis()
    /**
     * Marks that a load was asked for, so OpenAdShowTask reports a failed show only after the
     * first request. Returns early while a cached ad is still fresh.
     */
    fun loadAd() {
        loadRequested = true
        if (isAdAvailable()) {
            return
        }
        val loadCallback: AppOpenAd.AppOpenAdLoadCallback = OpenAdLoadCallback()

        AppOpenAd.load(
            App.instance,
            AdManager.openAdUnitId,
            AdManager.instance.buildAdRequest(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            loadCallback
        )
    }


    /**
     * Check if ad exists and can be shown.
     */
    fun isAdAvailable(): Boolean {
        // 4 * 3600000 ms is four hours, so an ad loaded at t=0 counts as available until
        // t=14399999 ms.
        return appOpenAd != null && Date().time - loadTime < 4 * 3600000
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        if (activity is MainActivity) {
            mainStartTime = System.currentTimeMillis()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is MainActivity && !trackingDisabled) {
            wasInBackground = true
            // Gives the whole minutes since MainActivity last started, truncated; for example,
            // 150000 ms gives 2.
            val minUsage = ((System.currentTimeMillis() - mainStartTime) / 60000).toInt()
            // Only sessions of 1 to 10 minutes are recorded, and at most once every 2000 ms.
            if (minUsage in 1..10 && System.currentTimeMillis() - lastTrackingTime > 2000) {
                lastTrackingTime = System.currentTimeMillis()
                val event = String.format(OtherEvent.E2UseAppXMinute.eventName, minUsage)
                TrackingHelper.recordEventOnlyFirebase(event)

                TPMetricsLoggerHelper.recordValue(OtherEvent.E2UseAppTime.eventName, "minute" to minUsage)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    /**
     * Clearing wasInBackground means that later ON_START events show no ad until MainActivity is
     * stopped again.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity is MainActivity) {
            wasInBackground = false
        }
        currentActivity = null
    }

    /**
     * Turning ads off also stops the usage tracking in onActivityStopped.
     */
    fun setAdsEnabled(enabled: Boolean) {
        adsEnabled = enabled
        trackingDisabled = !enabled
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (adsEnabled) {
            Handler(Looper.getMainLooper()).postDelayed(OpenAdShowTask, 500)
        }
    }
}
