/*
 * Turns each incoming push message into background work. The message's key-value data is
 * serialized to JSON and passed to a one-time WorkManager request, so the display happens in
 * FCMWorker and not in the messaging callback. A new registration token is only stored locally.
 */
package com.dravinor.hdvideo.wallpapers.services.fcm

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.services.worker.FCMWorker
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

/**
 * Receives the push messages. The data of a message (TITLE, MESSAGE, IMAGE) goes as JSON to
 * FCMWorker under the input key "FCMWorker", which shows it.
 */
class FCMService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // A message without data has nothing for FCMWorker to show.
        if (data.isEmpty()) {
            return
        }
        // The whole data map becomes one JSON string, because WorkManager Data takes primitives
        // and strings, not maps. FCMWorker must read it back under the same key.
        val request = OneTimeWorkRequest.Builder(FCMWorker::class.java)
            .setInputData(Data.Builder().putString("FCMWorker", Gson().toJson(data)).build())
            .build()
        // Each message enqueues its own request, with no unique name, so two messages give two
        // separate jobs.
        WorkManager.getInstance(applicationContext).enqueue(request)
    }

    /**
     * Keeps the token where SettingsStore.getFcmToken reads it; the feedback form sends it.
     */
    override fun onNewToken(token: String) {
        App.instance.localStorage.putString("FCM_TOKEN", token)
    }
}
