package com.ironsource.environment.e

import android.os.Handler
import android.os.Looper

object a {

    // Thread for publisher callbacks
    private val d: b =
        b(
            "isadplayer-publisher-callbacks"
        ).apply { start(); a() }

    // Thread for background work
    private val a: b =
        b(
            "isadplayer-background"
        ).apply { start(); a() }

    // Looper of the background thread
    @JvmStatic
    fun a(): Looper = this.a.looper

    private val c: Handler = Handler(Looper.getMainLooper())

    // Posts to the publisher callbacks thread
    fun b(runnable: Runnable) {
        d.a(runnable, 0)
    }

    // Posts to the main thread
    fun a(runnable: Runnable) {
        // A zero delay still queues the runnable behind messages already posted.
        this.c.postDelayed(runnable, 0)
    }

}
