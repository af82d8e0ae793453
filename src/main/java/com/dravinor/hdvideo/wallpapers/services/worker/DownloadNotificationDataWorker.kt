/*
 * Fetches the notification list as raw JSON, checks it by parsing it with Gson and stores the
 * original string under NOTIFY_DATA_KEY. The companion's helpers are shared with the other
 * notification workers. notifyUrl builds the request from ApiEndpoints once loadFromStorage has
 * restored them, cachedList reads the stored string back, and showNotification picks a random
 * entry and posts it. doWork calls loadFromStorage first because the worker may run in a fresh
 * process.
 */
package com.dravinor.hdvideo.wallpapers.services.worker

import android.content.Context
import android.os.Bundle
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.network.ApiEndpoints
import app.network.fallback.ApiService
import app.push.NotificationHelper
import app.settings.SettingsStore
import app.wallpaper.worker.NotifyListTypeToken
import com.dravinor.hdvideo.wallpapers.data.model.NotifyModel
import com.google.gson.Gson
import java.net.URLEncoder

/**
 * Downloads the backend's notification list ahead of time and keeps its JSON in the settings
 * store, where NotificationWorker (and NotificationOnlineWorker when offline) take their messages
 * from. MainViewModel.scheduleNotifications enqueues it under its simple class name.
 */
class DownloadNotificationDataWorker(
    private val storage: SettingsStore,
    private val api: ApiService,
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        try {
            // Restores baseUrl and the language from storage before notifyUrl reads them.
            ApiEndpoints.loadFromStorage(storage)
            // doWork runs on a background thread, so blocking here holds no UI. An error answer
            // throws into the catch below.
            val json = api.getString(notifyUrl()).blockingGet()
            // The answer is parsed before it is kept, so a malformed answer leaves the earlier
            // list in place.
            val list: List<NotifyModel>? = Gson().fromJson(json, NotifyListTypeToken().type)
            // A JSON null parses to null and keeps the old list. An empty array is stored, and
            // later runs then show nothing.
            if (list != null) {
                storage.putString(NOTIFY_DATA_KEY, json)
            }
        } catch (e: Exception) {
            // Network and parse errors both end here; nothing is stored.
            logDebug("Error downloading notification data : $e")
        }
        // Always success: a failed download keeps the cached list and the next schedule retries.
        return Result.success()
    }

    companion object {
        /** Settings key of the cached list, a JSON array read with NotifyListTypeToken. */
        const val NOTIFY_DATA_KEY = "notify_data"

        /** The notification list of the content language: a JSON array of NotifyModel. */
        fun notifyUrl(): String =
            ApiEndpoints.baseUrl + "rest/notifications?lang=" + URLEncoder.encode(ApiEndpoints.getLanguage(), "UTF-8")

        /** The cached list; null when none was downloaded or it cannot be read. */
        fun cachedList(storage: SettingsStore): List<NotifyModel>? {
            // When nothing is stored, the method returns null before Gson runs.
            val json = storage.getString(NOTIFY_DATA_KEY) ?: return null
            return try {
                // A corrupt stored string throws, and the catch turns it into null, the same as
                // having no list.
                Gson().fromJson(json, NotifyListTypeToken().type)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Shows one message picked at random from the list, with the worker's name as ACTION, and
         * records the time in last_time_notify, which MainViewModel.scheduleNotifications reads to
         * skip a week already notified. Returns false when the list is empty or nothing was posted
         * (notifications off or night hours).
         */
        fun showNotification(storage: SettingsStore, list: List<NotifyModel>?, action: String): Boolean {
            // randomOrNull covers both a null list and an empty one. For example, a list of 3
            // picks index 0, 1 or 2 with equal chance.
            val item = list?.randomOrNull() ?: return false
            val bundle = Bundle()
            bundle.putString("TITLE", item.title)
            bundle.putString("MESSAGE", item.message)
            bundle.putString("ACTION", action)
            // The whole item travels as JSON in DATA, next to the separate title and message.
            bundle.putString("DATA", Gson().toJson(item))
            bundle.putString("GROUP_KEY", "com.dravinor.hdvideo.NOTIFY")
            // SUMMARY_ID 0 gives the "Weekly events" group summary below Android N.
            bundle.putInt("SUMMARY_ID", 0)
            val shown = NotificationHelper.showNotification(bundle, imageUrl = item.image)
            if (shown) {
                // Only a posted notification moves last_time_notify, so a run that posts nothing
                // does not count as the week's notification.
                storage.putValue("last_time_notify", System.currentTimeMillis())
            }
            return shown
        }
    }
}
