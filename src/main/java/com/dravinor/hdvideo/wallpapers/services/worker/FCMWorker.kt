/*
 * Turns a JSON string passed in the input data under the key "FCMWorker" into a local
 * notification. TITLE and MESSAGE come from that object's fields, the raw string goes along as
 * DATA, and a string under the WallpaperKeys.IMAGE field, if there is one, becomes the image URL.
 */
package com.dravinor.hdvideo.wallpapers.services.worker

import android.content.Context
import androidx.core.os.bundleOf
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.push.NotificationHelper
import app.network.fallback.ApiService
import app.settings.SettingsStore
import com.dravinor.hdvideo.wallpapers.services.wallpaper.LiveWallpaper.WallpaperKeys
import com.google.gson.Gson

class FCMWorker(
    private val storage: SettingsStore,
    private val api: ApiService,
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        val data = inputData.getString("FCMWorker")
        try {
            // A missing input or a string that is not a JSON object makes parsing or the lookups
            // below throw, and the empty catch still ends with success.
            val json = Gson().fromJson(data, Map::class.java)
            val title = json["TITLE"]
            val message = json["MESSAGE"]

            NotificationHelper.showNotification(bundleOf(
                "TITLE" to title,
                "MESSAGE" to message,
                "DATA" to data,
                "ACTION" to "FCMWorker",
                "GROUP_KEY" to "com.dravinor.hdvideo.FCM"
            ), imageUrl = json[WallpaperKeys.IMAGE] as? String)
        } catch (e: Exception) {
        }
        return Result.success()
    }
}
