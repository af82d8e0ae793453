/*
 * Posts push notifications and keeps the device's Firebase topic subscriptions in step with the
 * app config. showNotification builds a notification from bundle fields whose tap reopens
 * MainActivity with that bundle, and adds a big picture when a bitmap is available. It posts only
 * while notifications are enabled and the local hour is 7 through 21. subscribeTopics computes the
 * wanted topics, stores them as current, and unsubscribes or subscribes only the difference from
 * the previously stored set.
 */
package app.push

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.config.ScreenInfo
import app.wallpaper.ImageLoader
import app.config.AppConfig
import app.network.ApiEndpoints
import com.bumptech.glide.request.RequestOptions
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.services.log.FirebaseAnalyticHelper
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import androidx.core.app.NotificationCompat
import java.util.Calendar
import java.util.Locale

object NotificationHelper {
    /**
     * Returns true only when a notification was posted, and false when there is no context,
     * notifications are off, or the hour is outside 7..21; it also adds an ID entry to the bundle.
     */
    fun showNotification(bundle: Bundle, largeIcon:Bitmap? = null, imageUrl: String? = null): Boolean {
        val context = App.instance.applicationContext ?: return false

        if (App.instance.localStorage.isNotificationsEnabled()) {
            val hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            if (hours in 7..21) {

                // Current millis truncated to Int is both the notification id and the
                // PendingIntent request code; distinct request codes keep FLAG_UPDATE_CURRENT from
                // overwriting an earlier notification's extras.
                val id = System.currentTimeMillis().toInt()
                bundle.putString("ID", "" + id.toString())
                val title = bundle.getString("TITLE")
                val message = bundle.getString("MESSAGE")
                val groupKey = bundle.getString("GROUP_KEY")
                val channelId = bundle.getString("com.dravinor.hdvideo.wallpapers.fcm", "com.dravinor.hdvideo.wallpapers.fcm")
                val summaryId = bundle.getInt("SUMMARY_ID")

                val intent = Intent().apply {
                    action = "com.dravinor.hdvideo.wallpapers.notification"
                    setClass(context, MainActivity::class.java)
                    // SINGLE_TOP hands the intent to an existing top MainActivity through
                    // onNewIntent instead of stacking a new one; the bundle travels under
                    // NOTIFICATION.
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtra("NOTIFICATION", bundle)
                }
                val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                val pendingIntent =
                    PendingIntent.getActivity(
                        context,
                        id,
                        intent,
                        flags
                    )

                val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val notificationBuilder = NotificationCompat.Builder(context, channelId).apply {
                    setSmallIcon(R.drawable.ic_notify)
                    setTicker(title)
                    setContentTitle(title)
                    setContentText(message)
                    setAutoCancel(true)

                    setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    setSound(defaultSoundUri)
                    setContentIntent(pendingIntent)
                }


                // An explicit largeIcon wins over imageUrl; with neither, bitmap is null.
                val bitmap = if (largeIcon != null) largeIcon else
                    if (imageUrl != null)
                    try{
                        // Relative paths are prefixed with the API base URL; any load failure
                        // yields null and the launcher-icon branch below.
                        // A worker's process may not have loaded the config: the stored one gives
                        // the storage root (a no-op once loaded).
                        ApiEndpoints.loadFromStorage(App.instance.localStorage)
                        val url = if (!imageUrl.startsWith("http")) ApiEndpoints.getWallPaperUrl(false) + imageUrl else imageUrl
                        ImageLoader.loadBitmap(url, RequestOptions().override(ScreenInfo.getScreenWidth(), ScreenInfo.getScreenHeight()))
                    }catch (_: Exception) {
                        null
                    }
                    else null

                if (bitmap != null) {
                    val style = NotificationCompat.BigPictureStyle()
                    style.bigPicture(bitmap)
                    // Null hides the large icon in the expanded view so only the picture shows,
                    // while setLargeIcon below keeps the bitmap as the collapsed icon.
                    style.bigLargeIcon(null)
                    val summaryText = bundle.getString("SUMMARY_TEXT")
                    if (summaryText != null) {
                        style.setSummaryText(summaryText)
                    }
                    notificationBuilder.setLargeIcon(bitmap)
                    notificationBuilder.setStyle(style)
                }
                else{
                    // Without a picture, the launcher icon becomes the large icon and BigTextStyle
                    // shows the full message when expanded.
                    val logo = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                    notificationBuilder.setLargeIcon(logo)
                    val style = NotificationCompat.BigTextStyle()
                    style.bigText(message)
                    notificationBuilder.setStyle(style)
                }

                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // From Android O a notification is only shown on an existing channel: the channel
                // channelId is created (a no-op when it exists) before posting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
                }
                notificationManager.notify(id, notificationBuilder.build())

                // Below Android N a separate group summary is also posted under summaryId, so each
                // post with the same summaryId replaces the previous summary.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

                    val groupBuilder = NotificationCompat.Builder(context, channelId).apply {
                        setContentTitle(title)
                        // A summaryId of 0, which getInt also returns when the key is absent,
                        // picks the first text.
                        setContentText(
                            if (summaryId==0) "Weekly events"
                            else "Remind open application")
                        setStyle(NotificationCompat.InboxStyle())
                        setGroup(groupKey)
                        setGroupSummary(true)
                    }
                    notificationManager.notify(summaryId, groupBuilder.build())
                }

                val action = bundle.getString("ACTION")

                if (action != null) {
                    // For example, ACTION "open" logs the event PUSH_open.
                    FirebaseAnalyticHelper.recordEvent("PUSH_$action")
                }
                return true
            }
        }
        return false
    }

    /**
     * Its two shared instances tell unsubscribe completions from subscribe completions by identity
     * in onComplete.
     */
    private class TopicCallback<TResult> : OnCompleteListener<Void> {

        companion object {
            val UNSUBSCRIBE = TopicCallback<Void>()
            val SUBSCRIBE = TopicCallback<Void>()
        }

        override fun onComplete(task: Task<Void>) {

            val type = when(this) {
                UNSUBSCRIBE -> 0
                SUBSCRIBE -> 1
                else -> throw  NullPointerException()
            }

            val (funName, result) = when (type) {
                0 -> Pair("unsubscribeFromTopic", task.isSuccessful)
                1 -> Pair("subscribeToTopic", task.isSuccessful)
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * When notifications are disabled, both the stored topics and the live subscriptions are left
     * as they are.
     */
    fun subscribeTopics() {
        if (!App.instance.localStorage.isNotificationsEnabled())
            return

        val topicUnsubscribe = App.instance.localStorage.currentTopics.toMutableList()

        // without a configured country, take it from the supported locale that matches the device language
        val country = if (AppConfig.country == AppConfig.defaultCountry) {
            val language = Locale.getDefault().language.trim().lowercase(Locale.ENGLISH)
            // Locales are matched by prefix: device language "en" with a locale "en_GB" gives
            // country "GB", and no match keeps the default country.
            val locale = AppConfig.locales.firstOrNull { it.startsWith(language) }
            locale?.replace(language + "_", "") ?: AppConfig.defaultCountry
        } else AppConfig.country

        // The wanted set holds a fixed version topic, the uppercased country topic and every topic
        // in the config; being a set, it holds no duplicates.
        val topicSubscribe =
            mutableSetOf("version_1.2.5", "country_" + country.uppercase(Locale.ENGLISH))

        topicSubscribe.addAll(AppConfig.config.listTopicsFCM)
        // It is stored before any subscribe call completes, so the next run diffs against this set
        // even if some calls fail.
        App.instance.localStorage.currentTopics = topicSubscribe

        // Drops topics found in both collections from each. i advances only when nothing was
        // removed, because removeAt shifts the next item into i. Old [a,b] and wanted {b,c} leave
        // [a] to unsubscribe and {c} to subscribe.
        var i = 0
        while (i < topicUnsubscribe.size) {
            if (topicSubscribe.remove(topicUnsubscribe[i]))
                topicUnsubscribe.removeAt(i)
            else i++
        }

        val messaging = FirebaseMessaging.getInstance()

        topicUnsubscribe
            .forEach { topic ->
                messaging.unsubscribeFromTopic(topic).addOnCompleteListener(TopicCallback.UNSUBSCRIBE)
            }

        topicSubscribe
            .forEach {topic ->
                messaging.subscribeToTopic(topic).addOnCompleteListener(TopicCallback.SUBSCRIBE)
            }


    }
}
