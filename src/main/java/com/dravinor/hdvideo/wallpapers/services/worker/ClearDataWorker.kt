/*
 * Empties the in-memory cache and then the database cache table, dropping any exception and always
 * returning success to WorkManager.
 */
package com.dravinor.hdvideo.wallpapers.services.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase
import app.config.ApiResultHandler

class ClearDataWorker(
    private val database: AppDatabase,
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {
    override fun doWork(): Result {
        // If the first clear throws, the table wipe is skipped.
        try {
            ApiResultHandler.cacheHelper.clear()
            database.cacheDao().deleteAll()
        } catch (e: Exception) {
        }
        logDebug("end ClearDataWorker")
        return Result.success()
    }
}
