/*
 * Downloads and shows in one pass. Callback fetches the list, stores it for the other workers and
 * posts one entry. On any error, OnlineSyncErrorMapper posts from whatever listRef holds. listRef
 * is a shared mutable holder seeded with the cached list, so the fallback uses the fresh list if
 * the failure comes after the list was parsed.
 */
package com.dravinor.hdvideo.wallpapers.services.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.network.ApiEndpoints
import app.network.fallback.ApiService
import app.settings.SettingsStore
import app.wallpaper.worker.NotifyListTypeToken
import app.wallpaper.worker.OnlineSyncErrorMapper
import com.dravinor.hdvideo.wallpapers.data.model.NotifyModel
import com.google.gson.Gson
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

/**
 * Shows one message of the backend's current notification list. When the list cannot be
 * downloaded, one message of the cached list is shown instead.
 */
class NotificationOnlineWorker(
    private val storage: SettingsStore,
    private val api: ApiService,
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    /**
     * Runs synchronously on the worker thread; the result always comes from Callback's chain.
     */
    override fun doWork(): Result = Callback(this).call()

    /**
     * Downloads the list, keeps it as the cached list and shows one message. OnlineSyncErrorMapper
     * turns any failure into a success after showing one of listRef's list, which holds the cached
     * list until a download replaces it.
     */
    class Callback(@JvmField val worker: NotificationOnlineWorker) : Callable<ListenableWorker.Result> {
        override fun call(): ListenableWorker.Result {
            ApiEndpoints.loadFromStorage(worker.storage)
            // A Ref rather than a local val, so the map lambda and the error mapper share one
            // mutable slot.
            val listRef = Ref.ObjectRef<List<NotifyModel>?>()
            listRef.element = DownloadNotificationDataWorker.cachedList(worker.storage)
            @Suppress("UNCHECKED_CAST")
            val errorMapper = OnlineSyncErrorMapper<Any, Any>(this, listRef) as Function<Throwable, ListenableWorker.Result>
            return worker.api.getString(DownloadNotificationDataWorker.notifyUrl())
                .map { json ->
                    val list: List<NotifyModel> = Gson().fromJson(json, NotifyListTypeToken().type)
                    // The raw answer is stored before listRef changes and before the notification
                    // is posted, so a later error still leaves the new cache in place.
                    worker.storage.putString(DownloadNotificationDataWorker.NOTIFY_DATA_KEY, json)
                    listRef.element = list
                    handleNotifications(worker, list)
                    ListenableWorker.Result.success()
                }
                .onErrorReturn(errorMapper)
                .blockingGet()
        }
    }

    companion object {
        /** Shows one message of the list; an empty or missing list shows nothing. */
        @JvmStatic
        fun handleNotifications(worker: NotificationOnlineWorker, list: List<NotifyModel>?) {
            // MainActivity.handleIntent has no branch for this ACTION, so opening this
            // notification records only NotificationOpenAll.
            DownloadNotificationDataWorker.showNotification(worker.storage, list, "NotificationOnlineWorker")
        }
    }
}
