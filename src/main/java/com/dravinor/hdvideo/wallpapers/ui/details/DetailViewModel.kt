/*
 * Drives the wallpaper detail screen: a pager adapter built in init prefetches each page's full
 * video into a file cache, loadWallpaper downloads or hands over the selected item, and
 * setWallpaper applies it through WallpaperBitmapLoader. Work runs on the io scheduler and is
 * delivered on the main thread, with results reaching the screen through LiveData fields such as
 * localVideoResult and wallpaperSetResult. Jobs go into the shared disposables set, except the
 * video download, which is held alone in videoDownloadSubscription so cancelDownload can stop it.
 * Each download, set or favourite also feeds the item's hashtags into per-tag statistics through
 * saveHashTags.
 */
package com.dravinor.hdvideo.wallpapers.ui.details

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkManager
import app.config.AppConfig
import app.network.ApiEndpoints
import app.detail.ui.DownloadErrorConsumer
import app.detail.ui.DownloadFailConsumer
import app.detail.ui.DownloadFileMapper
import app.detail.ui.DownloadMapper
import app.detail.ui.DownloadSuccessAction
import app.detail.ui.IgnoreErrorConsumer
import app.detail.ui.LogDownloadConsumer
import app.detail.ui.LoadingStateConsumer
import app.detail.ui.StringResourceMapper
import app.detail.ui.PreloadFunction
import app.detail.ui.PreviewPagerAdapter
import app.detail.ui.VideoDownloadConsumer
import app.detail.ui.VideoPreviewPresenter
import app.detail.ui.ViewModelDisposeAction
import app.detail.ui.WallpaperFileMapper
import app.network.fallback.ApiService
import app.settings.SettingsStore
import app.ui.base.viewmodel.BaseViewModel
import app.util.roundTo
import app.wallpaper.WallpaperSetter
import app.config.ApiResultHandler
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.data.db.BestHashTags
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase
import com.dravinor.hdvideo.wallpapers.services.log.DownloadEvent
import com.dravinor.hdvideo.wallpapers.services.log.FailDownload
import com.dravinor.hdvideo.wallpapers.services.log.SetWallEvent
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.dravinor.hdvideo.wallpapers.services.worker.LastTimeChangedWallpaperWorker
import com.dravinor.hdvideo.wallpapers.services.worker.PeriodicWallpaperChangeWorker
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.rx.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

/**
 * Owns the pager adapter and every subscription it starts; onCleared tears down the adapter's
 * player and handler as well as the subscriptions.
 */
class DetailViewModel(
    @JvmField val apiClient: ApiService,
    @JvmField val database: AppDatabase,
    @JvmField val storage: SettingsStore,
) : BaseViewModel() {

    @JvmField val loadingState = MutableLiveData<Boolean>()
    var currentWallpaper: WallpaperModel? = null
    @JvmField val pagerAdapter: PreviewPagerAdapter
    var backgroundSubscription: Disposable? = null
    var videoDownloadSubscription: Disposable? = null

    val wallpaperSetResult = MutableLiveData<Boolean>()
    @JvmField var currentPage = 1
    @JvmField var isVideoReady = false
    @JvmField var wallpapers = emptyList<WallpaperModel>()
    companion object {
        // Shared by every DetailViewModel in the process, so a download is logged once per id and
        // media kind for the process lifetime, however often the screen is reopened.
        val downloadedKeys = CopyOnWriteArrayList<String>()

        @JvmStatic
        fun recordDownloadResult(model: DetailViewModel, type: Int, success: Boolean) {
            // Only types 101 and -101 record an outcome; any other type leaves both trackers
            // untouched.
            if (abs(type) == 101) {
                if (success) {
                    TPMetricsLoggerHelper.getCurrentDownload().status("success").record()
                } else {
                    TrackingHelper.recordEventOnlyFirebase(FailDownload.FailDownLoadUserEvent.DownloadFail)
                    TPMetricsLoggerHelper.getCurrentDownload().status("down_fail").record()
                }
            }
        }
    }
    /**
     * The adapter's defaultPosition when the last prefetch started; while it still equals
     * defaultPosition the pager has not moved, so other pages are queued instead of loaded.
     */
    var lastPagerPosition = 0
    var hasPendingKey = false
    @JvmField val imageLoadResult = MutableLiveData<Pair<Int, WallpaperModel?>>()
    @JvmField val localVideoResult = MutableLiveData<Pair<Int, WallpaperModel?>>()
    @JvmField val pendingItems = mutableListOf<WallpaperModel>()
    var sessionVideoAutoLoad = true
    @JvmField var hasMoreVideos = true
    @JvmField var nextVideoPage = 1
    @JvmField var nextImagePage = 1
    /**
     * Pages whose prefetch was held back; a set, so a page asked for twice is queued once.
     */
    val pendingPositions = mutableSetOf<Int>()

    /**
     * The wallpaper the screen was opened on. Hashtag pages drop it, since it is already shown.
     */
    lateinit var hashTagModel: WallpaperModel

    /**
     * Set while a hashtag page loads, so only one page loads at a time.
     */
    @JvmField var isLoadingPage = false

    /**
     * Whether the hashtag has more image pages; hasMoreVideos is the same for video pages.
     */
    @JvmField var hasMoreImages = true

    /**
     * The favourite write in flight, disposed when the next tap starts another.
     */
    @JvmField var favoriteDisposable: Disposable? = null

    init {
        // Called by the adapter for a page; returns the prefetch Disposable, or null when no load
        // is started because the file is already cached or the page was queued.
        pagerAdapter = PreviewPagerAdapter { pagerPosition, wallpaper ->
            val imageUrl = wallpaper.toUrl(false, false, true)
            val cacheKey = ApiResultHandler.keyFor(imageUrl)
            val cachedFile = ApiResultHandler.fileFor(cacheKey)

            // A cached file skips the network entirely: the page gets its local path and the
            // player refreshes at once.
            if (cachedFile.exists()) {
                wallpaper.pathCacheFullVideo = cachedFile.path
                pagerAdapter.updatePlayer(false)
                null
            } else {
                // Only the visible page loads until the pager has moved
                if (!isReloadRequested && pagerAdapter.defaultPosition != pagerPosition) {
                    // Not moved yet: remember the page and start nothing, so only the visible page
                    // downloads at first.
                    if (lastPagerPosition == pagerAdapter.defaultPosition) {
                        pendingPositions.add(pagerPosition)
                        return@PreviewPagerAdapter null
                    } else {
                        // The pager has moved, so gating ends for good and every queued page
                        // starts loading now.
                        isReloadRequested = true
                        resumePendingLoads()
                    }
                }
                lastPagerPosition = pagerAdapter.defaultPosition
                buildPrefetchSingle(pagerPosition)
            }
        }
    }

    /**
     * Once true it stays true, and every later page prefetches at once. Set by the first page
     * change or when any prefetch finishes.
     */
    var isReloadRequested: Boolean = false

    override fun onCleared() {
        // Subscriptions go first so no callback touches the player after it is released below.
        disposables.dispose()
        cancelDownload()
        val adapter = pagerAdapter
        for (holder in adapter.getActiveHolders()) {
            (holder as? VideoPreviewPresenter)?.dispose()
        }
        // Passing null removes every pending callback and message on the adapter's handler.
        adapter.handler.removeCallbacksAndMessages(null)
        adapter.videoPlayer?.release()
        adapter.videoPlayer = null
        backgroundSubscription?.dispose()
    }

    fun resumePendingLoads() {
        // A page whose holder is gone is dropped, not retried; the list is cleared either way. The
        // new load joins the holder's own disposables, so disposing the holder stops it.
        pendingPositions.forEach { position ->
            val holder = pagerAdapter.getVideoHolder(position)
            if (holder != null) {
                holder.dispose()
                val newDisposable = buildPrefetchSingle(position)
                holder.disposables.add(newDisposable)
            }
        }
        pendingPositions.clear()
    }

    /**
     * Downloads the page's full video and stores the file path on the item. The subscriber reads
     * the mapped pair as position and file.
     */
    fun buildPrefetchSingle(position: Int): Disposable {
        return Single.just(position)
            .flatMap { pos ->
                val wallpaperItem = pagerAdapter.getItem(pos)
                val urlHdAfter = wallpaperItem.toUrl(false, false, true)
                val lastUrlHome = storage.getLastUrlHome()

                val urlHdBefore: String
                // With a stored home URL, the fallback swaps the AppConfig video storage host for
                // it; without one, both attempts use the same URL.
                if (lastUrlHome != null) {
                    // Fallback URL with the video storage host replaced
                    urlHdBefore = urlHdAfter.replace(AppConfig.config.videoStorage, lastUrlHome)
                } else {
                    urlHdBefore = urlHdAfter
                }

                val timeStamp = System.currentTimeMillis()
                // The first URL is tried; only if it errors does the fallback download run.
                apiClient.downloadFile(urlHdAfter)
                    .onErrorResumeNext(apiClient.downloadFile(urlHdBefore))
                    .map(WallpaperFileMapper<Any, Any>(urlHdAfter, wallpaperItem, timeStamp, pos))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Runs on success, error or dispose, so the first prefetch to end releases every
                // queued page, even when it failed.
                isReloadRequested = true
                resumePendingLoads()
            }
            .subscribe(
                { result ->
                    if (result.second.exists()) {
                        pagerAdapter.getItem(result.first).pathCacheFullVideo = result.second.path
                    }
                    pagerAdapter.updatePlayer(false)
                },
                ErrorIgnoringConsumer
            )
    }

    /**
     * Starts the download or hand-over for the page at position; type is passed through to the
     * helpers and also picks the tracking and logging below.
     */
    fun loadWallpaper(type: Int, position: Int) {
        val wallpaperModel = pagerAdapter.getItemOrNull(position) ?: return

        // Local images need no download or log, so nothing at all happens for them.
        if (wallpaperModel.isFromLocalStorage && !wallpaperModel.isVideo) return

        // Clears every earlier job in the shared set, including unfinished hashtag saves, so the
        // new item's work does not race the old one's.
        disposables.clear()

        if (wallpaperModel.isVideo) {
            if (wallpaperModel.isFromLocalStorage) {
                localVideoResult.value = Pair(type, wallpaperModel)
            } else {
                // The video download lives outside the shared set, so it has to be stopped
                // separately.
                cancelDownload()

                val imageUrl = wallpaperModel.toUrl(false, false, true)
                val cacheKey = ApiResultHandler.keyFor(imageUrl)
                val cachedFile = ApiResultHandler.fileFor(cacheKey)

                // Both branches produce a Single that the same chain below finishes, so cached and
                // fresh downloads end in VideoDownloadConsumer alike.
                val source = if (cachedFile.exists()) {
                    // TRACKING: FIREBASE
                    if (abs(type) == 101) {
                        TrackingHelper.recordEventOnlyFirebase(DownloadEvent.DownloadSuccessVideo)
                        TrackingHelper.recordEventOnlyFirebase(DownloadEvent.DownloadSuccessAll)
                    }
                    // A cached file is usable at once, so the video counts as ready before the
                    // chain runs.
                    isVideoReady = true
                    Single.just(cachedFile)
                } else {
                    Single.just(imageUrl to wallpaperModel)
                        .flatMap(PreloadFunction<Any, Any>(this, type))
                }
                videoDownloadSubscription = source
                    .flatMap(DownloadFileMapper<Any, Any>(this, type, wallpaperModel, imageUrl))
                    .doOnSubscribe(LoadingStateConsumer<Any>(this))
                    .doFinally(ViewModelDisposeAction(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        VideoDownloadConsumer<Any>(this, wallpaperModel, type),
                        DownloadErrorConsumer<Any>(this, type)
                    )
            }
        } else {
            // Non-local images go through DownloadMapper as a Completable; success and failure are
            // reported by DownloadSuccessAction and DownloadFailConsumer.
            val completable = Single.just(wallpaperModel)
                .flatMapCompletable(DownloadMapper(this, type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(LoadingStateConsumer<Any>(this))
            disposables.add(completable
                .doFinally(ViewModelDisposeAction(this))
                .subscribe(DownloadSuccessAction(this, type, wallpaperModel), DownloadFailConsumer<Any>(this, type))
            )
        }
        // Record the wallpaper's hashtags in the database
        saveHashTags(wallpaperModel)
        // Type 102 never sends the download log; ids that are empty or local are skipped as well.
        if (type != 102) {
            val id = wallpaperModel.getRealId()
            if (id.isNotEmpty() && !wallpaperModel.isFromLocalStorage) {
                val isVideo = wallpaperModel.isVideo
                // The media kind is part of the key, so id 42 yields separate keys for video and
                // image: "42true" and "42false".
                val key = "$id$isVideo"
                // addIfAbsent is atomic, so only the first caller for a key sends the log request.
                if (downloadedKeys.addIfAbsent(key)) {
                    val endpoints = ApiEndpoints
                    val queryParams = String.format(endpoints.logUrlFormat, id, "down", if (isVideo) "video" else "image", endpoints.platformParam, endpoints.getVersionParam(), storage.getGender(), AppConfig.getDeviceParam(App.instance))

                    val baseUrl = if (isVideo) endpoints.videoLogUrl else endpoints.imageLogUrl
                    val finalUrl = baseUrl + queryParams

                    disposables.add(
                        Single.just(finalUrl)
                            .flatMap(StringResourceMapper<Any, Any>(this))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(LogDownloadConsumer.INSTANCE, IgnoreErrorConsumer.INSTANCE)
                    )
                }
            }
        }
    }

    /**
     * The set event is tracked before the work runs, so it counts every attempt whether or not it
     * succeeds.
     */
    fun setWallpaper(wallpaper: WallpaperModel, target: WallpaperSetter.SetTarget) {
                // Track wallpaper set event
                TrackingHelper.recordSetWallEvent(target, wallpaper)

                // Track to TPMetricsLoggerHelper
                TPMetricsLoggerHelper.getCurrentEventSetting()
                    .wallpaper(wallpaper)
                    .type(target.name)

        disposables.add(
            Single.just(wallpaper)
                .map(WallpaperBitmapLoader(target, wallpaper))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoadingStateConsumer<Any>(this))
                .subscribeOn(Schedulers.io())
                .doFinally(ViewModelDisposeAction(this))
                .subscribe({

            // Only a successful set stops the auto-changer, resets the reminder counter and
            // schedules the next reminder run.
            if (it) {
                // Stop the automatic wallpaper changer when it targets the same screen
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (storage.isAutoChangeOn()) {
                        val screenType = storage.getTypedValue("wallpaper_screen_type", Int::class)
                        if (screenType != null) {
                            // Maps the stored changer screen: 2 is the lock screen, 3 both
                            // screens, and any other value the home screen.
                            val changerTarget = when (screenType) {
                                2 -> WallpaperSetter.SetTarget.LOCK
                                3 -> WallpaperSetter.SetTarget.BOTH
                                else -> WallpaperSetter.SetTarget.HOME
                            }
                            // Changer HOME with a LOCK set keeps running; any overlap, such as a
                            // BOTH on either side or equal targets, cancels it.
                            if (changerTarget == WallpaperSetter.SetTarget.BOTH || target == WallpaperSetter.SetTarget.BOTH || changerTarget == target) {
                                WorkManager.getInstance(App.instance).cancelUniqueWork(PeriodicWallpaperChangeWorker.TASK_NAME)
                            }
                        }
                    }
                } else {
                    // Below Android N the changer is cancelled after every successful set.
                    WorkManager.getInstance(App.instance).cancelUniqueWork(PeriodicWallpaperChangeWorker.TASK_NAME)
                }
                isVideoReady = true
                // The wallpaper just changed, so the reminders since the last change start over.
                storage.scenarioChangedWallpaperIndex = 0
                LastTimeChangedWallpaperWorker.scheduleNextRun()
            }
            wallpaperSetResult.value = it
        } , {
            // An error is reported to the screen as false, the same as an unsuccessful set.
            wallpaperSetResult.value = false

                    // TRACKING: FIREBASE SET WALLPAPER FAIL
                    TrackingHelper.recordEventOnlyFirebase(SetWallEvent.SetWallpaperImageFail)

                    // Track set wallpaper fail in TPMetricsLoggerHelper
                    TPMetricsLoggerHelper.getCurrentEventSetting()
                        .state("Fail")
                        .record()

        }))
        saveHashTags(wallpaper)
    }

    /**
     * Keeps for each tag and content type a use count and the mean time of use. It runs in the
     * shared set, so a later loadWallpaper can cancel a pending save.
     */
    fun saveHashTags(wallpaper: WallpaperModel) {
        disposables.add(Single.just(wallpaper)
            .map {
                val bestHashTagsDao = database.bestHashTagsDao()
                // Videos are stored with type 0 and images with 1, matching isImage in new rows.
                val contentType = if(it.isVideo) 0 else 1
                val hashTag = it.hashTag
                if(!hashTag.isNullOrEmpty()) {
                    // Split by comma and keep tags that are not blank and don't start with an excluded prefix
                    val validTags = hashTag.replace(",,", ",").split(",")
                        .map { tag -> tag.trim() }
                        .filter { tag ->
                            val trimmed = tag.trim()
                            trimmed.isNotEmpty() && bestHashTagsDao.excludedPrefixes.none { prefix ->
                                trimmed.startsWith(prefix, true)
                            }
                        }

                    val currentTime = System.currentTimeMillis().toDouble()

                    // "cat" is skipped when "cats" is in the list; two identical tags both get
                    // skipped, because each contains the other.
                    validTags.forEachIndexed { index, tagName ->
                        // Skip a tag that is contained in another tag of the list
                        val containingTag = validTags.withIndex().firstOrNull { other ->
                            other.index != index && other.value.contains(tagName)
                        }
                        if (containingTag == null) {
                            val existing = bestHashTagsDao.findByTagAndType(tagName, contentType)
                            if (existing != null) {
                                // Running mean of use times: avg 1000.0 with count 3 and a use at
                                // 2000 gives (3000 + 2000) / 4 = 1250.0 and count 4.
                                val newAvg = roundTo(((existing.avg * existing.count) + currentTime) / (existing.count + 1), 2)
                                val newCount = existing.count + 1

                                bestHashTagsDao.update(existing.apply {
                                    this.avg = newAvg
                                    this.count = newCount
                                })

                            } else {
                                // A new tag starts with one use, its mean being the current time.
                                bestHashTagsDao.insert(
                                    BestHashTags(
                                        hashTags = tagName,
                                        isImage = contentType != 0,
                                        count = 1,
                                        avg = currentTime
                                    )
                                )
                            }
                        }
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ResultIgnoringConsumer, ErrorIgnoringConsumer))
    }

    /**
     * A favourite counts as a use of the wallpaper's hashtags, as a download or a set does.
     */
    fun onFavorited(wallpaper: WallpaperModel) {
        saveHashTags(wallpaper)
    }

    /**
     * Safe to call with no download running; nulling the field lets the next video start fresh.
     */
    fun cancelDownload() {
        videoDownloadSubscription?.dispose()
        videoDownloadSubscription = null
    }
}
