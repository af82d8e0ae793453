/*
 * A self-rescheduling one-shot job. doWork restores the endpoints, asks Fetcher for a hashtag
 * list, posts a notification for one random tag and then enqueues itself again under a unique
 * name. Because of that name, at most one run is pending. Fetcher chains a database read with
 * HashTagsFetchMapper through an Rx Single and blocks the worker thread until the list arrives.
 * Failures anywhere are logged, and the run still reschedules and returns success.
 */
package com.dravinor.hdvideo.wallpapers.services.worker

import android.content.Context
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.config.AppConfig
import app.network.ApiEndpoints
import app.network.fallback.ApiService
import app.push.NotificationHelper
import app.settings.SettingsStore
import app.wallpaper.worker.HashTagsFetchMapper
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel
import com.dravinor.hdvideo.wallpapers.data.model.HashTags
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase
import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Suggests one hashtag: one of the user's most used image hashtags, or a trending one while the
 * user has none. It then schedules its next run after the hours of the notification scenario
 * (MainViewModel.computeNotificationHours).
 */
class NotificationHashTagsWorker(
    private val storage: SettingsStore,
    @JvmField val api: ApiService,
    private val database: AppDatabase,
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        try {
            ApiEndpoints.loadFromStorage(storage)
            // Fetcher reads storage and the DAO through this worker. An empty data list makes
            // randomOrNull return null, so no notification is posted.
            val tag = Fetcher(this).call().data.randomOrNull()
            if (tag != null) {
                // Takes the first non-null of three fields and drops a leading #, so "#sunset"
                // gives "sunset".
                val name = (tag.name ?: tag.hashtag ?: tag.hashTag ?: "").removePrefix("#")
                val bundle = Bundle()
                bundle.putString("TITLE", applicationContext.getString(R.string.notification_hashtag_title, name))
                bundle.putString("MESSAGE", applicationContext.getString(R.string.notification_hashtag_message, name))
                bundle.putString("ACTION", "NotificationHashTagsWorker")
                // The search text of the tag, for the screen the notification opens.
                bundle.putString("DATA", tag.hashtag ?: tag.hashTag ?: name)
                bundle.putString("GROUP_KEY", "com.dravinor.hdvideo.HASHTAGS")
                // Its own GROUP_KEY and SUMMARY_ID keep hashtag notifications apart from the list
                // notifications, which use summary id 0.
                bundle.putInt("SUMMARY_ID", 1001)
                NotificationHelper.showNotification(bundle, imageUrl = tag.toUrl(false, false))
            }
        } catch (e: Exception) {
            logDebug("Error showing hashtag notification : $e")
        }
        // 0 hours (notifications off, or no usable scenario) schedules nothing.
        scheduleNotification(MainViewModel.computeNotificationHours(storage, false))
        // Success even after a failure, because the next run was already scheduled on the line
        // above.
        return Result.success()
    }

    /**
     * The user's most used image hashtags from the database; HashTagsFetchMapper replaces an
     * empty list with the trending hashtags, answered from the cache for two hours.
     */
    class Fetcher(@JvmField val worker: NotificationHashTagsWorker) : Callable<ResponseModel<HashTags>> {
        override fun call(): ResponseModel<HashTags> {
            // The trending URL is built before the database read, even when the database list
            // makes it unnecessary.
            val url = ApiEndpoints.withGender(ApiEndpoints.trendingHashTags, worker.storage.gender)
            @Suppress("UNCHECKED_CAST")
            val fetchMapper = HashTagsFetchMapper<Any, Any>(this, url, 7200000L) as Function<ResponseModel<HashTags>, SingleSource<ResponseModel<HashTags>>>
            // fromCallable defers the database read until subscription. blockingGet then runs the
            // whole chain on the worker thread and rethrows any error into doWork's catch.
            return Single.fromCallable { worker.bestHashTags() }
                .flatMap(fetchMapper)
                .blockingGet()
        }
    }

    /** The most used image hashtags (comma-joined in the database) as a response. */
    private fun bestHashTags(): ResponseModel<HashTags> {
        // The DAO answers with one comma-joined string, and empty pieces are dropped, so "a,,b"
        // gives the two tags a and b, each used as both hashtag and name.
        val tags = database.bestHashTagsDao().getHashTags(true, AppConfig.config.bestHashTagNum)
        return ResponseModel(
            tags.split(",").filter { it.isNotEmpty() }.mapTo(mutableListOf()) { HashTags(hashtag = it, name = it) }
        )
    }

    companion object {
        /**
         * Runs the worker once after the given hours, with network; 0 or less schedules nothing.
         * REPLACE under one unique name keeps a single pending run; MainViewModel's
         * scheduleNotifications cancels it under the same name.
         */
        @JvmStatic
        fun scheduleNotification(hours: Int) {
            // For example, 0 from computeNotificationHours ends the chain: no run is queued until
            // something schedules it again.
            if (hours <= 0) {
                return
            }
            // Once the delay has passed, the run also waits for a connection, since it may fetch
            // trending tags.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request = OneTimeWorkRequest.Builder(NotificationHashTagsWorker::class.java)
                .setInitialDelay(hours.toLong(), TimeUnit.HOURS)
                .setConstraints(constraints)
                .build()
            // REPLACE drops any pending run, so a call from doWork and a call from the app never
            // leave two runs.
            WorkManager.getInstance(App.instance)
                .enqueueUniqueWork("NotificationHashTagsWorker", ExistingWorkPolicy.REPLACE, request)
        }
    }
}
