package com.ironsource.environment.e

import android.os.Handler
import android.os.Looper

object c {

    private val b = Handler(Looper.getMainLooper())

    /**
     * Started when c is first used. start() must run before a().
     */
    private val c: b =
        b("background").apply {
            start()
            a()
        }

    /**
     * Posts to the main thread with no delay.
     */
    fun a(runnable: Runnable) {
        a(runnable, 0)
    }

    // Posts to the main thread
    @JvmStatic
    fun a(runnable: Runnable, delay: Long = 0) {
        b.postDelayed(runnable, delay)
    }

    // Removes a pending main thread runnable
    @JvmStatic
    fun b(runnable: Runnable) {
        // Drops every pending post of this runnable. One already running is not stopped.
        b.removeCallbacks(runnable)
    }

    /**
     * Posts to the background thread with no delay.
     */
    fun c(runnable: Runnable) {
        b(runnable, 0)
    }

    // Posts to the background thread
    @JvmStatic
    fun b(runnable: Runnable, delay: Long = 0) {
        this.c.a(runnable, delay)
    }
}
