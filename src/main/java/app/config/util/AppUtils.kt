/*
 * Three answers come from system services: whether a network is connected, whether this process is
 * in the foreground, and whether a back action comes too soon after the last accepted one. That
 * last answer comes from the object's own clock. isBusy changes lastActionTime on every accepted
 * call, so call it exactly once per action. isRefreshedSilent is a plain flag that other code sets
 * and reads.
 */
package app.config.util

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Process
import android.os.SystemClock
import com.dravinor.hdvideo.wallpapers.App

/**
 * Checks of the device and app state: network, foreground and a short busy window after each
 * accepted back action.
 */
object AppUtils {
    private const val BUSY_INTERVAL_MS = 500L

    /**
     * Starts one interval in the past so the very first call is accepted even at uptime 0: 0 -
     * (-500) = 500, which is not below 500.
     */
    private var lastActionTime = -BUSY_INTERVAL_MS

    /**
     * The splash moves on to the main screen only while this is set; it is cleared while a
     * refresh has to keep the splash up.
     */
    @JvmField
    var isRefreshedSilent: Boolean = true

    /** True when the active network is connected. */
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        val info = manager.activeNetworkInfo
        @Suppress("DEPRECATION")
        return info != null && info.isConnected
    }

    @JvmStatic
    fun isOnline(): Boolean = isNetworkAvailable()

    /**
     * True within 500 ms of the last call that returned false; a false answer starts a new
     * window. So of two back presses in quick succession only the first goes through.
     */
    @JvmStatic
    fun isBusy(): Boolean {
        val now = SystemClock.uptimeMillis()
        // If a call was accepted at 1000 ms, one at 1300 is busy and one at 1500 is accepted
        // again.
        if (now - lastActionTime < BUSY_INTERVAL_MS) {
            return true
        }
        lastActionTime = now
        return false
    }

    /** True while this process is the foreground app. */
    @JvmStatic
    fun isAppInForeground(): Boolean {
        val manager = App.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val pid = Process.myPid()
        // A null process list counts as not in the foreground.
        return manager.runningAppProcesses?.any {
            it.pid == pid && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    }
}
