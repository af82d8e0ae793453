/*
 * Each periodic run queries the playlist rows directly through Room and brings the stored index
 * back into range. It then marks the chosen row as local or remote, maps the stored screen type to
 * a target and hands the row to WallpaperBitmapLoader. The index advances, modulo the playlist
 * size, only after that call returns. An exception skips the advance, so the next run tries the
 * same item again.
 */
package com.dravinor.hdvideo.wallpapers.services.worker

import android.content.Context
import androidx.room.RoomSQLiteQuery
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.config.ApiResultHandler
import app.data.dao.WallpaperDaoImpl
import app.data.dao.WallpaperListCallable
import app.network.ApiEndpoints
import app.settings.SettingsStore
import app.wallpaper.WallpaperSetter
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase
import com.dravinor.hdvideo.wallpapers.ui.details.WallpaperBitmapLoader
import java.util.concurrent.TimeUnit

/**
 * The playlist's automatic changer: each run sets the playlist item at currentPlaylistIndex as
 * wallpaper, on the screen stored as wallpaper_screen_type, and moves the index to the next item.
 * Every manual set cancels the work by TASK_NAME.
 */
class PeriodicWallpaperChangeWorker(
    private val storage: SettingsStore,
    private val database: AppDatabase,
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        try {
            // Remote items need the stored config's storage root in a fresh process.
            ApiEndpoints.loadFromStorage(storage)
            // One bound argument is declared; the placeholder gets 1, which is how Room stores
            // true in the boolean isPlaylist column.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM Wallpaper WHERE isPlaylist = ?", 1)
            query.bindLong(1, 1)
            // Cast to the generated implementation, which WallpaperListCallable takes; call() runs
            // the query on this worker thread.
            val playlist = WallpaperListCallable(database.wallpaperDao() as WallpaperDaoImpl, query).call()
            if (playlist.isNotEmpty()) {
                // An index past the end (items were removed) starts over at the first item.
                val index = if (storage.currentPlaylistIndex in playlist.indices) storage.currentPlaylistIndex else 0
                val wallpaper = playlist[index]
                // A row whose url names a file on the device is a local picture.
                wallpaper.isFromLocalStorage = ApiResultHandler.getLocalFile(wallpaper.url ?: "")?.exists() == true
                // Stored screen type 2 means lock, 3 means both, and any other value means home.
                val target = when (storage.getTypedValue("wallpaper_screen_type", Int::class)) {
                    2 -> WallpaperSetter.SetTarget.LOCK
                    3 -> WallpaperSetter.SetTarget.BOTH
                    else -> WallpaperSetter.SetTarget.HOME
                }
                WallpaperBitmapLoader(target, wallpaper).apply(wallpaper)
                // For example, index 2 of 3 items wraps to 0, so the playlist loops.
                storage.currentPlaylistIndex = (index + 1) % playlist.size
            }
        } catch (e: Exception) {
            logDebug("Error changing wallpaper : $e")
        }
        // Always success, so the periodic work keeps its interval.
        return Result.success()
    }

    companion object {
        /** The unique work name; PlaylistViewModel observes it and every manual set cancels it. */
        const val TASK_NAME = "WallpaperChangerTask"

        /**
         * Changes the wallpaper every delayMinutes (the playlist's wcDelayTime; WorkManager runs
         * periodic work at most every 15 minutes), replacing a running changer.
         */
        @JvmStatic
        fun schedule(delayMinutes: Long) {
            // REPLACE cancels the running schedule and starts the interval again from now.
            val request = PeriodicWorkRequest.Builder(PeriodicWallpaperChangeWorker::class.java, delayMinutes, TimeUnit.MINUTES)
                .build()
            WorkManager.getInstance(App.instance)
                .enqueueUniquePeriodicWork(TASK_NAME, ExistingPeriodicWorkPolicy.REPLACE, request)
        }
    }
}
