/*
 * Runs a staged re-engagement notification, with stored scenario index 0 to 3 for days one, two,
 * four and seven and 4 or more for the weekly repeat. Each run shows the title and message picked
 * by that stage's rotation position, records metrics and advances both stored values. The
 * companion's scheduleNextRun reads that stage's hour delay from remote config, moves the time out
 * of night hours and enqueues this worker again, so the chain keeps itself going. The index must
 * be advanced before rescheduling.
 */
package com.dravinor.hdvideo.wallpapers.services.worker

import android.content.Context
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import app.push.NotificationHelper
import app.network.fallback.ApiService
import app.settings.SettingsStore
import app.config.AppConfig
import app.network.ApiEndpoints
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase
import com.dravinor.hdvideo.wallpapers.services.log.NotificationEvent
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import java.util.Calendar
import java.util.concurrent.TimeUnit

class LastTimeChangedWallpaperWorker(

    private val storage: SettingsStore,
    private val api: ApiService,
    database: AppDatabase,
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    /**
     * Each pair is a title and a message string resource, and the rotation position picks one
     * pair, so the day tables take positions 0 to 2.
     */
    private val dayOneMessages = arrayOf(
        Pair(
            R.string.dayOneNotificationTitle01,
            R.string.dayOneNotificationMessage01
        ),

        Pair(
            R.string.dayOneNotificationTitle02,
            R.string.dayOneNotificationMessage02
        ),
        Pair(
            R.string.dayOneNotificationTitle03,
            R.string.dayOneNotificationMessage03
        )
    )
    private val dayTwoMessages = arrayOf(
        Pair(
            R.string.dayTwoNotificationTitle01,
            R.string.dayTwoNotificationMessage01
        ),
        Pair(
            R.string.dayTwoNotificationTitle02,
            R.string.dayTwoNotificationMessage02
        ),
        Pair(
            R.string.dayTwoNotificationTitle03,
            R.string.dayTwoNotificationMessage03
        )
    )
    private val dayFourMessages = arrayOf(
        Pair(
            R.string.dayFourNotificationTitle01,
            R.string.dayFourNotificationMessage01
        ),
        Pair(
            R.string.dayFourNotificationTitle02,
            R.string.dayFourNotificationMessage02
        ),
        Pair(
            R.string.dayFourNotificationTitle03,
            R.string.dayFourNotificationMessage03
        )
    )
    private val daySevenMessages = arrayOf(
        Pair(
            R.string.daySevenNotificationTitle01,
            R.string.daySevenNotificationMessage01
        ),
        Pair(
            R.string.daySevenNotificationTitle02,
            R.string.daySevenNotificationMessage02
        ),
        Pair(
            R.string.daySevenNotificationTitle03,
            R.string.daySevenNotificationMessage03
        )
    )
    /**
     * The weekly table has four pairs, so its rotation runs 0 to 3, one longer than the day
     * tables; the wrap test below depends on these sizes.
     */
    private val weeklyMessages = arrayOf(
        Pair(
            R.string.weeklyNotificationTitle01,
            R.string.weeklyNotificationMessage01
        ),
        Pair(
            R.string.weeklyNotificationTitle02,
            R.string.weeklyNotificationMessage02
        ),
        Pair(
            R.string.weeklyNotificationTitle03,
            R.string.weeklyNotificationMessage03
        ),
        Pair(
            R.string.weeklyNotificationTitle04,
            R.string.weeklyNotificationMessage04
        )
    )

    override fun doWork(): Result {
        try {
            val contentNotificationTypes = storage.contentNotificationTypes
            val notiIndex = storage.scenarioChangedWallpaperIndex
            // contentNotificationTypes keeps one rotation position per scenario index; an index
            // with no slot in it throws here and goes to the failure branch.
            val dayType = contentNotificationTypes[notiIndex]
            val noti = when(notiIndex) {
                0 -> dayOneMessages[dayType]
                1 -> dayTwoMessages[dayType]
                2 -> dayFourMessages[dayType]
                3 -> daySevenMessages[dayType]
                else -> weeklyMessages[dayType]
            }

            var nextType = dayType
            // Example: at index 1 with position 2 the day table is used up, so the next position
            // is 0; at index 4 position 2 becomes 3, and 3 then wraps to 0.
            if (dayType >= 3 || (notiIndex < 4 && dayType == 2)) {
                // Wrap around after the last message of the current list
                nextType = 0
            } else {
                // Otherwise, increase type
                nextType += 1
            }
            contentNotificationTypes[notiIndex] = nextType
            // Assigning the array back to the property stores the advanced position for this
            // stage's next run.
            storage.contentNotificationTypes = contentNotificationTypes

            // Send metrics
            recordNotificationReceived(notiIndex)

            // Send Noti
            val data = when (notiIndex) {
                0 -> "dayone"
                1 -> "daytwo"
                2 -> "dayfour"
                3 -> "dayseven"
                else -> "weekly"
            }
            // ACTION names this worker and DATA the stage label; all stages share the same group
            // key and summary id.
            val bundle = Bundle()
            bundle.putString("TITLE", applicationContext.getString(noti.first))
            // Only the day-four message at position 1 is a format string, filled with the app
            // name; the others are used as they are.
            bundle.putString("MESSAGE", if (notiIndex == 2 && dayType == 1) {
                String.format(applicationContext.getString(noti.second), applicationContext.getString(R.string.app_name))
            } else {
                applicationContext.getString(noti.second)
            })
            bundle.putString("ACTION", "LastTimeChangedWallpaperWorker")
            bundle.putString("DATA", data)
            bundle.putString("GROUP_KEY", "com.dravinor.hdvideo.REMIND_OPEN_APP")
            bundle.putString("com.dravinor.hdvideo.wallpapers.fcm", "com.dravinor.hdvideo.wallpapers.openApp")
            bundle.putInt("SUMMARY_ID", 1000)

            NotificationHelper.showNotification(bundle)

        } catch (e: Exception) {
            // Log error
            val currentNotiIndex = storage.scenarioChangedWallpaperIndex
            // The index is read again because the failure can come before it was read. The labels
            // match those in recordNotificationReceived, so index 2 logs
            // e3_noti_receive_D4_failed.
            val typeNoti = when (currentNotiIndex) {
                0 -> "D1"
                1 -> "D2"
                2 -> "D4"
                3 -> "D7"
                else -> "RepeatEachWeek"
            }
            TrackingHelper.recordEventOnlyFirebase(String.format("e3_noti_receive_%s_failed", typeNoti))
        }

        try {
            val notiIndex = storage.scenarioChangedWallpaperIndex
            // This block runs even when showing failed, so the stage still advances; the index
            // stops at 4, so the weekly stage repeats from then on.
            if(notiIndex < 4) {
                storage.scenarioChangedWallpaperIndex = notiIndex+1
            }
            // Rescheduling reads the advanced index, so after day one (index 0) runs, the delay
            // taken is the second config entry, the wait before day two.
            scheduleNextRun()
        } catch (e: Exception) {
            logDebug("Error rescheduling LTC : $e")
        }

        return Result.success()
    }

    /**
     * Logs the all-notifications event, then a Firebase-only event and a short label for the
     * stage, and passes that label with an empty first argument to the metrics logger.
     */
    fun recordNotificationReceived(index: Int) {
        TrackingHelper.recordEvent(NotificationEvent.NotificationReceiveAll)

        // Log DayN noti
        val noti: String
        when (index) {
            0 -> {
                noti = "D1"
                TrackingHelper.recordEventOnlyFirebase(NotificationEvent.DayOneNotificationReceived)
            }
            1 -> {
                noti = "D2"
                TrackingHelper.recordEventOnlyFirebase(NotificationEvent.DayTwoNotificationReceived)
            }
            2 -> {
                noti = "D4"
                TrackingHelper.recordEventOnlyFirebase(NotificationEvent.DayFourNotificationReceived)
            }
            3 -> {
                noti = "D7"
                TrackingHelper.recordEventOnlyFirebase(NotificationEvent.DaySevenNotificationReceived)
            }
            else -> {
                noti = "RepeatEachWeek"
                TrackingHelper.recordEventOnlyFirebase(NotificationEvent.WeeklyNotificationReceived)
            }
        }
        TPMetricsLoggerHelper.recordNotifyReceive("", noti)
    }


    companion object {
        fun scheduleNextRun() {
            // Remote config gives comma-separated hour delays, indexed by scenario. A non-numeric
            // entry or a delay of zero or less stops scheduling. An index past the list end
            // throws, and doWork catches and logs that.
            // In a worker's process the config is the stored one (a no-op once loaded).
            ApiEndpoints.loadFromStorage(App.instance.localStorage)
            val hour = AppConfig.config.scenarioChangedWallpaper.split(",")
            val storage = App.instance.localStorage
            if(hour.isEmpty()){
                return
            }
            // Example: with index 1 and config "24,48" the delay is 48 hours; an entry such as "x"
            // returns without scheduling, which ends the chain.
            val intWallpaperDelay = hour[storage.scenarioChangedWallpaperIndex].toIntOrNull() ?: return
            if(intWallpaperDelay <= 0){
                return
            }
            val from: Calendar = Calendar.getInstance()
            val now = from.timeInMillis
            from.add(Calendar.HOUR_OF_DAY, intWallpaperDelay)

            // Keep the notification out of night hours
            val fromHour = from.get(Calendar.HOUR_OF_DAY)
            // Examples with a 24-hour delay: a run at 23:00 lands at 23:00 next day and moves back
            // 4 hours to 19:00; a run at 03:00 lands at 03:00 and is set to 08:00 with minutes
            // kept, so the delay becomes 29 hours.
            if (fromHour >= 22) {
                from.add(Calendar.HOUR_OF_DAY, -4)
            } else if (fromHour <= 7) {
                from.set(Calendar.HOUR_OF_DAY, 8) // 8AM
            }
            val delay = from.timeInMillis - now

            // The next run also waits for a network connection.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request =  OneTimeWorkRequest.Builder(LastTimeChangedWallpaperWorker::class.java)
                .setInitialDelay(
                    delay,
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(constraints)
                .build()

            // REPLACE under a fixed name keeps a single pending run; calling this again cancels
            // the waiting request and starts the delay over.
            WorkManagerImpl.getInstance(App.instance).enqueueUniqueWork("LastTimeChangedWallpaperWorker", ExistingWorkPolicy.REPLACE, request)

        }
    }
}
