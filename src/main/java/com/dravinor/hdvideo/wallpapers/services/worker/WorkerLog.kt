/*
 * Shared by the worker files here to trace their caught exceptions; it only logs.
 */
package com.dravinor.hdvideo.wallpapers.services.worker

import android.util.Log

/**
 * Debug trace of the background workers, written to logcat under the tag "Worker".
 */
fun logDebug(message: String) {
    Log.d("Worker", message)
}
