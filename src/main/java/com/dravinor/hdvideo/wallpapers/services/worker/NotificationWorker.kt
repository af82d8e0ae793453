/*
 * Shows a notification from the stored list without using the network. It is scheduled only
 * through the companion, which callers give a delay in milliseconds. REPLACE under a fixed unique
 * name keeps a single pending weekend run.
 */
package com.dravinor.hdvideo.wallpapers.services.worker

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.settings.SettingsStore
import com.dravinor.hdvideo.wallpapers.App
import java.util.concurrent.TimeUnit

/**
 * The weekend notification: shows one message of the list DownloadNotificationDataWorker keeps.
 * It runs without network, so nothing is shown while no list was downloaded yet.
 */
class NotificationWorker(
    private val storage: SettingsStore,
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        try {
            // cachedList gives null for a missing or unreadable list, and showNotification then
            // posts nothing and returns false.
            DownloadNotificationDataWorker.showNotification(
                storage,
                DownloadNotificationDataWorker.cachedList(storage),
                "NotificationWorker"
            )
        } catch (e: Exception) {
            logDebug("Error showing weekend notification : $e")
        }
        // MainViewModel.scheduleNotifications schedules the next weekend on each start.
        return Result.success()
    }

    companion object {
        /**
         * Runs the worker once after delay ms. The unique name is the one
         * MainViewModel.scheduleNotifications cancels first, so a new schedule replaces the
         * pending one.
         */
        @JvmStatic
        fun scheduleNotification(delay: Long) {
            // The delay is in milliseconds, so 86400000 waits one day.
            val request = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build()
            // The unique name differs from the class name, so it must match the name that
            // MainViewModel cancels.
            WorkManager.getInstance(App.instance)
                .enqueueUniqueWork("NotificationWeekendWorker", ExistingWorkPolicy.REPLACE, request)
        }
    }
}
