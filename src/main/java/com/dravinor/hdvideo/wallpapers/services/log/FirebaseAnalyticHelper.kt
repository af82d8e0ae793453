/*
 * Wraps one FirebaseAnalytics instance behind recordEvent overloads that log a name with a
 * parameter bundle, each adding the app version as group_id. The Type overload uses the enum
 * constant's name as the event name and forwards it to the string form with item_id, item_name and
 * value. Every call swallows exceptions, so a failed log never reaches the caller.
 */
package com.dravinor.hdvideo.wallpapers.services.log

import android.app.Activity

import androidx.core.os.bundleOf

import app.config.AppConfig

import com.dravinor.hdvideo.wallpapers.App
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticHelper {
    /**
     * Read once, when the object is first touched, so App.instance must already be set by then.
     */
    private val appVersion = AppConfig.versionName(App.instance)
    enum class Type {
        DeniedPermission,
        SetWallpaper,
        DownloadWallpaper,
        ShareWallpaper,
        WallDownWaitTime,
        TurnOnPlayList,
        GPlayMore;

        // Returns the constant's name, so Type.SetWallpaper is logged under the event name
        // SetWallpaper.
        val message: String
        get() = name
    }

    private val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(App.instance)

    fun recordEvent(type: Type, itemId: String? = null, label: String? = null, value: Long = 1) {
        recordEvent(type.message, itemId, label, value)
    }

    /**
     * A call with only a name resolves here rather than to the defaulted overloads, because Kotlin
     * prefers the candidate that needs no default arguments; the bundle holds only group_id.
     */
    fun recordEvent(eventName: String) {
        val params = bundleOf(
            "group_id" to appVersion
        )
        try {
            mFirebaseAnalytics.logEvent(eventName, params)
        } catch (e: Exception) {
        }
    }

    fun recordEvent(eventName: String, itemId: String? = null, label: String? = null, value: Long = 1) {
        val params = bundleOf(
            "item_id" to itemId, "item_name" to label, "value" to value, "group_id" to appVersion
        )
        try {
            mFirebaseAnalytics.logEvent(eventName, params)
        } catch (e: Exception) {
        }
    }

    /**
     * Reached only when location is passed, since location has no default; no value entry is sent.
     */
    fun recordEvent(eventName: String, itemId: String? = null, label: String? = null,location: String) {
        val params = bundleOf(
            "item_id" to itemId, "item_name" to label,"location" to location, "group_id" to appVersion
        )
        try {
            mFirebaseAnalytics.logEvent(eventName, params)
        } catch (e: Exception) {
        }
    }

    /**
     * Logs nothing when activity is null, and the screen class is the activity's simple class name.
     */
    fun recordScreen(activity: Activity?, screenName: String) {
        try {
            if (activity != null) {
                // firebase-analytics 17.4.0 reports screens through setCurrentScreen.
                mFirebaseAnalytics.setCurrentScreen(activity, screenName, activity.javaClass.simpleName)
            }
        } catch (e: Exception) {
        }
    }

    fun setupConfig() {
        AppConfig.key = "YOUR_TRACKING_KEY"
    }
}
