/*
 * Turns app actions such as wallpaper views, downloads, set-wallpaper, searches, notifications and
 * hashtag or app clicks into metric counts or measured durations on a lazily created
 * MetricsLogger. Each record method builds a comma-separated "key=value" dimension string with one
 * of the private build helpers, then gets the logger from getMetricManagerInstance, which starts
 * the metrics service through loadMetricsLogger when nothing is cached. Many methods return early
 * unless isSupportMnt was set true during that load, and some count a wallpaper id only once
 * through in-memory sets that last until clear. The nested EventSearch, EventDownload and
 * EventSetting builders gather fields across calls, are reached through the getCurrent accessors,
 * and drop their shared instance after a successful record.
 */
package com.dravinor.hdvideo.wallpapers.services.log

import android.text.TextUtils
import app.config.AppConfig
import app.network.ApiEndpoints
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import monitoring.metrics.sdk.MetricsLogger
import monitoring.metrics.sdk.MetricsService
import monitoring.metrics.sdk.Priority
import monitoring.metrics.sdk.ShutdownTask
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.data.model.HashTags
import com.dravinor.hdvideo.wallpapers.data.model.MoreAppModel
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import java.net.URL
import java.net.URLEncoder
import java.util.Locale

object TPMetricsLoggerHelper {
    const val DOWN_ST_FAIL_PERMISSION = "permission_deny"
    const val DOWN_ST_FAIL_REW_DECLINE = "reward_decline"
    const val DOWN_ST_FAIL_REW_NO_EARN = "reward_no_earn"
    const val DOWN_ST_FAIL_REW_SHOW_FAIL = "reward_show_fail"
    const val DOWN_ST_FAIL_REW_SKIP = "reward_skip"
    const val DOWN_ST_SUCCESS = "success"
    const val DOWN_ST_FAIL_FILE = "down_fail"
    /**
     * CONFIG is the dimension key recordGetConfig uses, and FROM_UI is the key recordHashTagsModel
     * uses for the screen name; these strings are sent as they are, so changing one changes the
     * reported dimension.
     */
    const val CONFIG = "config"
    const val CATELIST = "category"
    const val CATEGORY = "category"
    const val SEARCH_RESULT = "searchresult"
    const val HASHTAG_LIST = "hashtaglist"
    const val HOME = "home"
    const val FAIL = "Fail"
    const val SUCCESS = "Success"
    const val TRENDING = "trending"
    const val KEYWORD = "keyword"
    const val SEARCH = "search"
    const val DETAIL = "detail"
    const val CONFIG_LOCAL = "local"
    const val FROM_UI = "fromui"
    const val TOP_DOWNLOAD = "topdown"
    const val SEARCH_FROM_HISTORY = "history"
    const val SEARCH_FROM_SEARCH_TREND = "search_trend"
    const val SEARCH_FROM_KEYWORD = "keyword"
    const val SEARCH_FROM_SUGGESTION = "suggestion"

    /**
     * Labels for where a config came from, passed by callers as the CONFIG value of
     * recordGetConfig.
     */
    const val FIREBASE_REMOTE = "fbremote"
    const val FIREBASE_REMOTE_RETRY = "fbremoteretry"
    const val S3 = "s3amazon"
    const val FIREBASE_HOSTING = "fbhosting"

    private const val DURATION_KEY = "duration"

    /**
     * Cached logger. Null means it was never loaded or shutdown cleared it, and the next record
     * call then reloads it.
     */
    private var metricsLogger: MetricsLogger? = null
    /**
     * Stays false until loadMetricsLogger reads the "isSupportMnt" system property, which defaults
     * to "true". A failed load also sets it back to false, and every guarded record method then
     * records nothing.
     */
    private var isSupportMnt = false

    const val KEY_LOGGER_WORK = "logger_work"

    /**
     * Per-session id sets. HashSet.add returns false for an id already present, so a guarded event
     * counts once per id until clear. Of these, only the view, favorite and play-video sets are
     * read in this object.
     */
    private val listViewID = HashSet<String>()
    private val listDownID = HashSet<String>()
    private val listSlideID = HashSet<String>()
    private val listSetID = HashSet<String>()
    private val listFavoriteID = HashSet<String>()
    private val listPlaylistID = HashSet<String>()
    private val listPlayVideoID = HashSet<String>()
    /**
     * Skips null values and puts a comma only between kept entries. For example, ("a","1"),
     * ("b",null), ("c","3") gives "a=1,c=3", and no pairs gives an empty builder.
     */
    private fun build(vararg data: Pair<String, String?>): StringBuilder {
        val builder = StringBuilder()
        for (item in data) {
            val (key, value) = item
            if (value != null) {
                if (builder.isNotBlank()) {
                    builder.append(",")
                }
                builder.append("$key=").append(value)
            }
        }
        return builder
    }

    /**
     * The wallid, hashcode and wallType fields always come first, and extras follow, each with a
     * leading comma; nulls are dropped. Any value is appended through its string form, so a Long
     * duration or Boolean isclicked shows as "120" or "true".
     */
    private fun buildWall(model: WallpaperModel, vararg data: Pair<String, Any?>): StringBuilder {
        val builder = StringBuilder().append("wallid=").append(model.getRealId())
            .append(",hashcode=").append(model.hashCode())
            .append(",wallType=").append(if (model.isVideo) "video" else "image")
        for (item in data) {
            val (key, value) = item
            if (value != null) {
                builder.append(",$key=").append(value)
            }
        }
        return builder
    }

    /**
     * Uses the same pattern as buildWall, but with only the appclickid prefix before the non-null
     * extras.
     */
    private fun buildMoreApp(model: MoreAppModel, vararg data: Pair<String, Any?>): StringBuilder {
        val builder = StringBuilder().append("appclickid=").append(model.getId())
        for (item in data) {
            val (key, value) = item
            if (value != null) {
                builder.append(",$key=").append(value)
            }
        }
        return builder
    }

    /**
     * Uses the same pattern with a hashtagid prefix. A null fromScreen from recordHashTagsModel
     * leaves just "hashtagid=<id>".
     */
    private fun buildHashTags(model: HashTags, vararg data: Pair<String, Any?>): StringBuilder {
        val builder = StringBuilder().append("hashtagid=").append(model.id)
        for (item in data) {
            val (key, value) = item
            if (value != null) {
                builder.append(",$key=").append(value)
            }
        }
        return builder
    }

    /**
     * Unlike the other builders, this one does no null filtering and always yields the two fields.
     */
    private fun buildNotification(id: String, type: String): StringBuilder {
        return StringBuilder().append("ntfid=").append(id).append(",ntftype=").append(type)
    }

    /**
     * Drops the cached logger and reloads whenever the service has no client, so a record call can
     * trigger a full init.
     * While loadMetricsLogger runs (it holds the lock) its dimension updates take the logger it
     * just cached, so a service left stopped (no endpoint) can't loop back into it.
     */
    private fun getMetricManagerInstance(): MetricsLogger? {
        if (MetricsService.client == null && !Thread.holdsLock(this) || metricsLogger == null) {
            metricsLogger = null
            loadMetricsLogger()
        }
        return metricsLogger
    }

    /**
     * Empties the id sets so the same wallpapers can be counted again. It does not touch the
     * cached logger.
     */
    fun clear() {
        listSlideID.clear()
        listViewID.clear()
        listDownID.clear()
        listFavoriteID.clear()
        listPlaylistID.clear()
        listSetID.clear()
        listPlayVideoID.clear()
    }

    /**
     * Counts a video play once per real id per session and never counts local-storage wallpapers.
     * The duration is sent as a dimension, not as a measured value.
     */
    fun recordPlayVideo(wallpaper: WallpaperModel, duration: Long) {
        if (!isSupportMnt) return
        if (!wallpaper.isFromLocalStorage && listPlayVideoID.add(wallpaper.getRealId())) {
            getMetricManagerInstance()?.withDimensions(buildWall(wallpaper, Pair("duration", duration)).toString())
                ?.count("playVideoCount", 1)
        }
    }

    /**
     * Sends the empty dimension string from build() through withBaseDimensions, unlike the other
     * overloads, which use withDimensions.
     */
    fun recordEvent(eventName: String) {
        getMetricManagerInstance()?.withBaseDimensions(build().toString())?.count(eventName, 1)
    }

    fun recordEvent(eventName: String, vararg data: Pair<String, String?>) {
        getMetricManagerInstance()?.withDimensions(build(*data).toString())?.count(eventName, 1)
    }

    fun recordEvent(
        eventName: String,
        wallpaper: WallpaperModel,
        vararg data: Pair<String, String?>
    ) {
        getMetricManagerInstance()?.withDimensions(buildWall(wallpaper, *data).toString())?.count(eventName, 1)
    }

    /**
     * Uses measure with the given duration instead of a count of 1, and only when monitoring is
     * supported.
     */
    fun recordEvent(name: String, duration : Double, vararg data: Pair<String, String?>) {
        if (!isSupportMnt)
            return
        getMetricManagerInstance()?.withDimensions(build(*data).toString())?.measure(name, duration, Priority.NONE)
    }

    fun recordHashTagsModel(eventName: String, model: HashTags, fromScreen: String? = null) {
        getMetricManagerInstance()?.withDimensions(buildHashTags(model, Pair(FROM_UI, fromScreen)).toString())
            ?.count(eventName, 1)
    }

    fun recordMoreAppModel(eventName: String, model: MoreAppModel) {
        getMetricManagerInstance()?.withDimensions(buildMoreApp(model).toString())?.count(eventName, 1)
    }

    /**
     * Shares listFavoriteID with recordFavoriteWall, so a wallpaper already counted by either one
     * is skipped by the other.
     */
    fun recordEventWithModel(eventName: String, wallpaper: WallpaperModel) {
        if (!isSupportMnt) {
            return
        }
        if (!wallpaper.isFromLocalStorage && listFavoriteID.add(wallpaper.getRealId())) {
            getMetricManagerInstance()?.withDimensions(
                buildWall(
                    wallpaper
                ).toString()
            )?.count(eventName, 1)
        }
    }

    /**
     * The number travels as a dimension value while the metric itself is still a count of 1. For
     * example, ("page", 3) gives dimensions "page=3".
     */
    fun recordValue(eventName: String, keyValue: Pair<String, Int>) {
        val (key, count) = keyValue
        getMetricManagerInstance()?.withDimensions(build(Pair(key, count.toString())).toString())
            ?.count(eventName, 1)

    }

    fun recordString(eventName: String, keyValue: Pair<String, String>) {
        val (key, text) = keyValue
        getMetricManagerInstance()?.withDimensions(build(Pair(key, text)).toString())?.count(eventName, 1)

    }

    fun recordGetConfig(config: String) {
        recordEvent(DataEvent.GetConfig.eventName, Pair(CONFIG, config))
    }

    fun recordWaitTimeLoad(model: WallpaperModel, loadTime: Double, status: String) {
        if (!isSupportMnt) {
            return
        }
        val url = if (model.isVideo) {
            ApiEndpoints.videoEndpoint
        } else {
            ApiEndpoints.imageEndpoint
        }
        try {
            val imageUrl = URL(url)
            getMetricManagerInstance()?.withDimensions(
                buildWall(
                    model,
                    Pair("storage", imageUrl.host.replace("www.", "")),
                    Pair("status", status)
                ).toString()
            )
                ?.measure(DataEvent.LoadTime.eventName, loadTime, Priority.NONE)
        } catch (_ : Exception) {
        }
    }

    /**
     * The metrics count is deduped by id, but the Firebase helper call sits outside that check. It
     * therefore fires on every call for a non-local wallpaper.
     */
    fun recordFavoriteWall(eventName: String, wallpaper: WallpaperModel) {
        if (!isSupportMnt) return
        if (!wallpaper.isFromLocalStorage) {
            if (listFavoriteID.add(wallpaper.getRealId())) {
                getMetricManagerInstance()?.withDimensions(
                    buildWall(
                        wallpaper
                    ).toString()
                )?.count(eventName, 1)
            }
            // record to firebase.
            FirebaseAnalyticHelper.recordEvent(eventName, wallpaper.id, wallpaper.name)
        }
    }

    fun recordEventSettings(wallpaper: WallpaperModel, vararg data: Pair<String, String?>) {
        if (!isSupportMnt) {
            return
        }
        getMetricManagerInstance()?.withDimensions(
            buildWall(
                wallpaper,
                *data
            ).toString()
        )?.count(SettingEvent.SettingWallpaper.eventName, 1)
    }

    fun recordSearchEvent(vararg data: Pair<String, String?>) {
        if (!isSupportMnt) {
            return
        }
        getMetricManagerInstance()?.withDimensions(build(*data).toString())
            ?.count(SearchEvent.SearchSession.eventName, 1)
    }

    fun recordOpenCategoryList(id: String) {
        if (!isSupportMnt) {
            return
        }
        recordString(CategoryEvent.OpenCategoryList.eventName, Pair("categoryid", id))
    }

    /**
     * The Adjust event is tracked once per id, before the content-type check. Amazon and offline
     * wallpapers still reach Adjust, but they are left out of the E2ViewWallCount metric.
     */
    fun recordViewWall(wallpaper: WallpaperModel, screenType: String) {
        if (!isSupportMnt) return
        if (!wallpaper.isFromLocalStorage) {
            val wallId = wallpaper.getRealId()
            if (listViewID.add(wallId)) {
                val viewEvent = AdjustEvent("ueq3p5")
                val tracker = Adjust.getDefaultInstance()
                tracker.trackEvent(viewEvent)
                if (listOf<String>("amazon", "offline").contains(wallpaper.getContentType()))
                    return
                getMetricManagerInstance()?.withDimensions(
                    buildWall(
                        wallpaper,
                        Pair("inui", screenType)
                    ).toString()
                )?.count(DataEvent.E2ViewWallCount.eventName, 1)
            }
        }
    }

    /**
     * Has no per-id dedupe, so every call for a non-amazon, non-offline wallpaper adds one
     * download count.
     */
    fun recordDownloadStatus(wallpaper: WallpaperModel, vararg data: Pair<String, Any?>) {

        if (!isSupportMnt) return
        if (listOf<String>("amazon", "offline").contains(wallpaper.getContentType()))
            return
        getMetricManagerInstance()?.withDimensions(buildWall(wallpaper, *data).toString())
            ?.count(DownloadEvent.E2_DOWN_COUNT.eventName, 1)
    }

    /**
     * Synchronized so that only one thread sets the properties and calls MetricsService.init. The
     * same lock is what the holdsLock check in getMetricManagerInstance tests.
     */
    @Synchronized
    fun loadMetricsLogger(): MetricsLogger? {
        try {
            // Only the first load configures the service. Later calls skip to queuing a FlushTask
            // on the service executor, if one exists, and return the cached logger.
            if (metricsLogger == null) {
                // The monitoring endpoint falls back to AppConfig.defaultEndpoint when the
                // configured endpointMnt is empty. These properties are set before init runs.
                System.setProperty(
                    "tpmonitoring.endpoint", if (AppConfig.config.endpointMnt.isEmpty())
                    AppConfig.defaultEndpoint else AppConfig.config.endpointMnt
                )
                System.setProperty("tpmonitoring.keepFile", "true")
                System.setProperty("tpmonitoring.maxKeep", "80")
                System.setProperty("tpmonitoring.flush.interval", "30")
                System.setProperty("tpmonitoring.contextpath", "/wallhashtag/restcache/putmetric")
                MetricsService.init(
                    App.instance,
                    "WallHashtagApp",
                    AppConfig.appId,
                    AppConfig.appSecret
                )
                // Without a client the service's defaultLogger is cached instead, which lets
                // getMetricManagerInstance find a non-null logger while it holds this lock.
                val logger = if (MetricsService.client != null) MetricsService.logger else MetricsService.defaultLogger
                isSupportMnt = System.getProperty("isSupportMnt", "true").toBoolean()
                // The logger must be cached before the two dimension updates. They go through
                // getMetricManagerInstance, which would start another load if it found null.
                metricsLogger = logger
                updateCountryDimension(ApiEndpoints.country)
                updateSexDimension(App.instance.localStorage.gender)
                // When monitoring is turned off, the caller gets null even though the logger stays
                // cached for later calls.
                return if (isSupportMnt) logger else null
            }
            MetricsService.executor?.execute(MetricsService.FlushTask(true, false))
        } catch (t : Exception) {
            // Any failure during setup turns off every guarded record method until a later load
            // succeeds.
            isSupportMnt = false
        }
        return metricsLogger
    }

    /**
     * Goes through getMetricManagerInstance, so calling it before any load triggers a full load
     * first.
     */
    fun updateCountryDimension(country: String) {
        getMetricManagerInstance()?.getDimensions()?.put("country", country)
    }

    fun updateSexDimension(sex: String?) {
        getMetricManagerInstance()?.getDimensions()?.put("sex", sex)
    }

    /**
     * Both integers are turned into strings and sent as the "searched" and "requested" dimensions.
     */
    fun recordFeedbackNoContent(hasSearchedText: Int, hasRequestWallpaper: Int) {
        if (!isSupportMnt) return;
        recordEvent(
            DataEvent.E2FeedbackNoContent.eventName, Pair("searched", "$hasSearchedText"),
            Pair("requested", "$hasRequestWallpaper")
        )
    }

    /**
     * The shutdown event is logged only when a logger was cached, and it is logged before
     * ShutdownTask is queued. Clearing metricsLogger makes the next record call load everything
     * again. Errors are swallowed.
     */
    fun shutdown() {
        try {
            if (metricsLogger != null) {
                TrackingHelper.recordEvent(DataEvent.TpShutdown)
            }

            MetricsService.executor?.execute(ShutdownTask())
            metricsLogger = null
        } catch (_: Exception) {
        }
    }

    /**
     * Loads explicitly when nothing is cached. Neither notification method checks isSupportMnt, so
     * notifications are counted whenever a logger exists.
     */
    fun recordNotifyReceive(id: String, type: String) {
        if (metricsLogger == null) {
            loadMetricsLogger()
        }
        getMetricManagerInstance()?.withDimensions(buildNotification(id, type).toString())
            ?.count(NotificationEvent.E3NotificationReceive.eventName, 1)

    }

    fun recordNotifyOpen(id: String, type: String) {
        if (metricsLogger == null) {
            loadMetricsLogger()
        }
        getMetricManagerInstance()?.withDimensions(buildNotification(id, type).toString())
            ?.count(NotificationEvent.E3NotificationOpen.eventName, 1)
    }

    /**
     * Ignores a delta of zero or less. Otherwise the value goes through the measure overload as a
     * Double with no extra dimensions.
     */
    @Synchronized
    fun recordReopenTime(deltaTime: Long) {
        if (!isSupportMnt || deltaTime <= 0) return;
        recordEvent("reopenTime", deltaTime.toDouble());
    }

    /**
     * Creates the builder lazily and returns the same instance until its record() succeeds and
     * sets the field back to null.
     */
    fun getCurrentDownload(): EventDownload {
        if (currentDownload == null) currentDownload = EventDownload()
        return currentDownload!!
    }

    fun getCurrentEventSearch(): EventSearch {
        if (currentSearch == null) currentSearch = EventSearch()
        return currentSearch!!
    }

    fun getCurrentEventSetting(): EventSetting {
        if (currentSetting == null) currentSetting = EventSetting()
        return currentSetting!!
    }

    private var currentDownload: EventDownload? = null
    private var currentSetting: EventSetting? = null
    private var currentSearch: EventSearch? = null

    class EventSearch {
        /**
         * A regex character class of punctuation that normalizationKeyword removes from keywords.
         */
        private val SEARCH_IGNORE = "[-+^\\\\,\"*&%$#@!~=;:<>/?.()]"
        private var keyword = ""
            set(value) {
                field = normalizationKeyword(value)
            }
        private var from = ""
        private var type = KEYWORD
        private var size = -1
        private var hashtagId = ""
        private var loadTime = -1L
        /**
         * Trims, lowercases, strips punctuation, turns spaces into underscores and collapses
         * double underscores, then URL-encodes the result. For example, "  Cute Cats! " becomes
         * "cute cats!", then "cute cats", then "cute_cats", which encodes unchanged.
         */
        private fun normalizationKeyword(keyword: String): String {
            return urlEncoder(
                keyword.trim().lowercase(Locale.ENGLISH).replace(SEARCH_IGNORE.toRegex(), "")
                    .replace(" ", "_")
                    .replace("__", "_")
            )
        }

        /**
         * URLEncoder turns spaces into "+", and the replace changes them to "%20". If encoding
         * throws, the trimmed input is not used; the original string is returned.
         */
        private fun urlEncoder(url: String): String {
            var encoded = url
            try {
                encoded = URLEncoder.encode(url.trim(), "UTF-8")
                encoded = encoded.replace("+", "%20")
            } catch (_: Exception) {
            }
            return encoded
        }
        fun keyword(keyword: String): EventSearch {
            this.keyword = (keyword)
            return this
        }

        fun from(searchFrom: String): EventSearch {
            this.from = searchFrom
            return this
        }

        fun type(searchType: String): EventSearch {
            this.type = searchType
            return this
        }

        fun size(size: Int): EventSearch {
            this.size = size
            return this
        }

        fun hashtagId(id: String): EventSearch {
            this.hashtagId = id
            return this
        }

        fun loadTime(loadTime: Long): EventSearch {
            this.loadTime = loadTime
            return this
        }

        /**
         * An empty keyword records nothing and keeps the builder for later. Unset fields are still
         * sent: size and loadTime as "-1", and from and hashtagid as empty values, because only
         * nulls are dropped.
         */
        fun record() {
            if (TextUtils.isEmpty(keyword)) {
                return
            }
            recordSearchEvent(
                Pair("keyword", keyword),
                Pair("from", from),
                Pair("type", type),
                Pair("size", size.toString()),
                Pair("hashtagid", hashtagId),
                Pair("loadTime", loadTime.toString())
            )
            currentSearch = null
        }
    }

    class EventDownload {

        private var wallpaper: WallpaperModel? = null
        private var fromui: String? = null
        private var isClicked : Boolean = false
        private var status: String? = null
        fun wallpaper(wallpaper: WallpaperModel): EventDownload {
            this.wallpaper = wallpaper
            return this
        }

        fun fromUI(fromui: String?): EventDownload {
            this.fromui = fromui
            return this
        }

        fun isClick(isClick : Boolean) : EventDownload {
            this.isClicked = isClick
            return this
        }

        fun status(status: String?): EventDownload {
            this.status = status
            return this
        }

        /**
         * Without a wallpaper nothing is recorded and the builder is kept. Null fromui or status
         * are dropped from the dimensions, but isclicked always appears.
         */
        fun record() {
            if (wallpaper != null) {
                recordDownloadStatus(
                    wallpaper!!,
                    Pair("fromui", fromui),
                    Pair("status", status),
                    Pair("isclicked", isClicked)
                )
                currentDownload = null
            }
        }

    }

    /**
     * The state defaults to SUCCESS, so a record without state() reports success. A null type is
     * left out of the dimensions.
     */
    class EventSetting {
        private var wallpaper: WallpaperModel? = null
        private var state: String = SUCCESS
        private var type: String? = null

        fun wallpaper(wallpaper: WallpaperModel?): EventSetting {
            this.wallpaper = wallpaper
            return this
        }

        fun state(state: String): EventSetting {
            this.state = state
            return this
        }

        fun type(type: String?): EventSetting {
            this.type = type
            return this
        }

        fun record() {
            if (wallpaper != null) {
                recordEventSettings(wallpaper!!, Pair("type", type), Pair("state", state))
                currentSetting = null
            }
        }
    }

    /**
     * Search type labels. SEARCH_TYPE_KEYWORD has the same text as KEYWORD, which is the default
     * type of EventSearch.
     */
    const val SEARCH_TYPE_HASHTAG = "hashtag"
    const val SEARCH_TYPE_KEYWORD = "keyword"

}
