/*
 * Runs delayed work on its own background thread. Start the thread, then call a() to bind a
 * Handler to its looper, then queue Runnables with a(r, delay).
 */
package com.ironsource.environment.e

import android.os.Handler
import android.os.HandlerThread

internal class b(name: String) : HandlerThread(name) {

    private var a: Handler? = null

    // Must be called after start() so the looper exists
    fun a() {
        // A HandlerThread gives no looper before start(), so the Handler cannot be built.
        a = Handler(looper)
    }

    // Ignored when a() has not been called yet
    fun a(r: Runnable, delay: Long) {
        // Delay is in milliseconds.
        a?.postDelayed(r, delay)
    }

}
