/*
 * Sends the stored logs only while the setting whose key arrives under "logger_work" still holds a
 * value, then removes that setting.
 */
package com.dravinor.hdvideo.wallpapers.services.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.settings.SettingsStore
import app.network.ApiEndpoints

class LoggerWorker(
    private val localStorage: SettingsStore,
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        logDebug("start LoggerWork")
        val urlString = inputData.getString("logger_work") ?: return Result.success()
        if (localStorage.getString(urlString) != null) {
            ApiEndpoints.sendLogs(localStorage)
            // Removing the setting after sending means a rerun with the same key sends nothing.
            localStorage.removeValue(urlString)
        }
        return Result.success()
    }
}
