/*
 * Every URL here is a plain string. applyConfig sets all the state fields together, and it runs on
 * first use, after a config load and when a stored config is read back. The builders join baseUrl,
 * a path and URL-encoded query values. The fields are plain vars with no locking, and each
 * applyConfig rewrites them all.
 */
package app.network

import app.config.AppConfig
import app.settings.SettingsStore
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.data.model.ConfigModel
import java.net.URLEncoder

/**
 * Builds every backend URL and holds the endpoint state: the backend root, the media storages and
 * the origin reported by the backend. The root is the system property BACKEND_PROPERTY when set,
 * otherwise the config's "baseUrl"; relative config URLs are resolved against it. All API paths
 * sit under "rest/", so ApiFallbackInterceptor can retry them on fallbackRestBaseUrl.
 */
object ApiEndpoints {
    /** System property naming the backend root, for example "http://localhost:8080/". */
    const val BACKEND_PROPERTY = "app.backend.url"

    /** Settings key of the stored config, see SettingsStore.getConfigModel. */
    const val CONFIG_KEY = "CONFIG_DATA_APP"

    /** Settings key of the kept logs that sendLogs posts. */
    const val LOGS_KEY = "kept_logs"

    /** Settings key under which BestStorageCallable keeps the measured video storage. */
    private const val BEST_STORAGE_KEY = "key_video_best_storage"

    // Formats; the callers put baseUrl in front of them.

    /** type, hashtags, page, source, version, gender, device. */
    const val homeUrlFormat = "rest/home?type=%s&hashtags=%s&page=%s&source=%s&version=%s&gender=%s&device=%s"

    /** hashtags, app, page, device, gender, key. */
    const val listWallpapersFormat = "rest/list?hashtags=%s&app=%s&page=%s&device=%s&gender=%s&key=%s"

    /** app, offset, limit, language, gender, device. */
    const val collectionsFormat = "rest/collections?app=%s&offset=%s&limit=%s&lang=%s&gender=%s&device=%s"

    /** version; the feedback is posted to it. */
    const val urlFormat = "rest/feedback?version=%s"

    /** id, size, type, platform, version, gender, device; goes after videoLogUrl or imageLogUrl. */
    const val logUrlFormat = "?id=%s&size=%s&type=%s&platform=%s&version=%s&gender=%s&device=%s"

    const val sourceParam = "app"

    const val platformParam = "android"

    // State

    /** The backend root, ending in "/"; empty while neither the property nor a config names one. */
    @JvmField
    var baseUrl: String = ""

    /**
     * Root for retrying "rest/" calls: the config's fallbackUrl made absolute and given a trailing
     * "/", or baseUrl when fallbackUrl is empty, followed by "rest/".
     */
    @JvmField
    var fallbackRestBaseUrl: String = ""

    /**
     * applyConfig sets this to the same value as fallbackRestBaseUrl.
     */
    @JvmField
    var fallbackVideoWallsBaseUrl: String = ""

    /** currentOrigin, app info; a whole URL. */
    @JvmField
    var originStorageFormat: String = ""

    /**
     * The favorites list URL; its type query is always image.
     */
    @JvmField
    var favoritesUrl: String = ""

    @JvmField
    var trendingHashTags: String = ""

    /** Root of the image files. */
    @JvmField
    var fullStorage: String = ""

    /** Origin host of the media files, set from the backend's origin storage answer. */
    @JvmField
    var storageOrigin: String = ""

    /** Root of the video files: the config's, then the fastest measured one. */
    @JvmField
    var videoStorageUrl: String = ""

    /** The origin ("lang_country") reported by the backend; sent on each origin storage poll. */
    @JvmField
    var currentOrigin: String = ""

    /**
     * The config's appId; buildUrl sends it as the app query value and appParam returns it.
     */
    @JvmField
    var appId: String = ""

    /**
     * Runs when the object is first touched, so the URLs already reflect AppConfig.config before
     * any getter is read; loadFromStorage and onConfigLoaded later run applyConfig again.
     */
    init {
        applyConfig(AppConfig.config)
    }

    val appParam: String
        get() = appId

    val country: String
        get() = AppConfig.country

    /** The hosting copy of the config. */
    val firebaseHostingURL: String
        get() = baseUrl + "hosting/config"

    /** The regional storage copy of the config; "/configstorage/" and "us-west-2" mark the region. */
    val amazonS3URL: String
        get() = baseUrl + "configstorage/us-west-2/config"

    /** The regional storage copy of the wallpaper lists; the caller adds "?country=..&page=..". */
    val configStorageUrl: String
        get() = baseUrl + "configstorage/us-west-2/wallpapers"

    /** Answers the language code as plain text. */
    val languageUrl: String
        get() = baseUrl + "rest/language"

    val videoLogUrl: String
        get() = baseUrl + "rest/log/video"

    val imageLogUrl: String
        get() = baseUrl + "rest/log/image"

    val videoEndpoint: String
        get() = videoStorageUrl

    val imageEndpoint: String
        get() = fullStorage

    fun versionParam(): String = AppConfig.versionName(App.getAppContext())

    /**
     * Returns the same value as versionParam, for callers that use the getter name.
     */
    fun getVersionParam(): String = versionParam()

    fun deviceParam(): String = AppConfig.deviceParam(App.getAppContext())

    fun getLanguage(): String = AppConfig.language

    /**
     * Appends gender with "&" when the URL already has a query and with "?" otherwise: "a?b=1"
     * gives "a?b=1&gender=x", and "a" gives "a?gender=x". The value is form-encoded, so a space
     * becomes "+".
     */
    fun withGender(url: String, gender: String): String =
        url + (if (url.contains('?')) "&" else "?") + "gender=" + encode(gender)

    /** Wallpapers of a hashtag (a category's or a wallpaper's), images unless isVideo. */
    @JvmOverloads
    fun getImageWallpapers(hashtag: String?, gender: String, page: Int, isVideo: Boolean = false): String =
        baseUrl + "rest/wallpapers?hashtag=" + encode(hashtag) + "&gender=" + encode(gender) +
                "&page=" + page + "&type=" + type(isVideo)

    /**
     * The video form of getImageWallpapers, with type=video.
     */
    fun getVideoWallpapers(hashtag: String?, gender: String, page: Int): String =
        getImageWallpapers(hashtag, gender, page, true)

    /**
     * Builds exactly the URL of getImageWallpapers.
     */
    @JvmOverloads
    fun imagesByHashtag(hashtag: String?, gender: String, page: Int, isVideo: Boolean = false): String =
        getImageWallpapers(hashtag, gender, page, isVideo)

    fun videosByHashtag(hashtag: String?, gender: String, page: Int): String =
        imagesByHashtag(hashtag, gender, page, true)

    /** Hashtags starting with the query. */
    fun buildSuggestUrl(query: String, gender: String, page: Int, isVideo: Boolean): String =
        baseUrl + "rest/suggest?q=" + encode(query) + "&gender=" + encode(gender) + "&page=" + page +
                "&type=" + type(isVideo)

    /** Wallpapers found for the query, images unless isVideo. */
    @JvmOverloads
    fun buildCachedSearchUrl(query: String, gender: String, page: Int, isVideo: Boolean = false): String =
        baseUrl + "rest/search?q=" + encode(query) + "&gender=" + encode(gender) + "&page=" + page +
                "&type=" + type(isVideo)

    /**
     * Builds the same URL as buildCachedSearchUrl, with type=video.
     */
    fun buildSearchUrl(query: String, gender: String, page: Int): String =
        buildCachedSearchUrl(query, gender, page, true)

    /** The promoted apps. */
    fun buildUrl(baseUrl: String, gender: String): String =
        baseUrl + "rest/moreapps?app=" + encode(appId) + "&gender=" + encode(gender)

    /** Root of the image files, or of the video files when isVideo. */
    fun getWallPaperUrl(isVideo: Boolean): String = if (isVideo) videoStorageUrl else fullStorage

    /**
     * No separator is added, so the path must fit the root's trailing slash: root "m/" and path
     * "a.jpg" give "m/a.jpg".
     */
    fun getImageUrl(path: String, isVideo: Boolean): String = getWallPaperUrl(isVideo) + path

    /** Applies the newly loaded AppConfig.config and keeps it in the settings for later starts. */
    fun onConfigLoaded() {
        // The config is applied before it is stored, so the stored copy already has its
        // videoStorage resolved against the root.
        applyConfig(AppConfig.config)
        App.instance.localStorage.putValue(CONFIG_KEY, AppConfig.config)
    }

    /**
     * In a process that has not loaded the config (a worker, say), takes the stored config and the
     * measured video storage from the settings. Does nothing once the config is loaded.
     */
    fun loadFromStorage(storage: SettingsStore) {
        // A loaded config always wins over the stored copy.
        if (AppConfig.isConfigLoaded) return
        // Without a stored config, the current AppConfig.config is applied as it is.
        storage.configModel?.let { AppConfig.config = it }
        applyConfig(AppConfig.config)
        // This is read after applyConfig, which resets videoStorageUrl to the config's value; in
        // the other order the measured storage would be lost.
        storage.getString(BEST_STORAGE_KEY)?.let { videoStorageUrl = it }
    }

    /** Posts the logs kept under LOGS_KEY, as plain text, to "rest/logs". */
    fun sendLogs(storage: SettingsStore) {
        // Nothing is sent when no logs are kept.
        val logs = storage.getString(LOGS_KEY) ?: return
        // Posts on the calling thread through NetworkCore rather than the executor, so a failed
        // post throws its IOException to the caller, and the answer is not read.
        NetworkRuntime.core.post(HttpRequest(null).also {
            it.url = baseUrl + "rest/logs"
            it.body = logs
            it.contentType = "text/plain; charset=UTF-8"
        })
    }

    /**
     * Sets the root and every URL that depends on it. The config's video storage is resolved in
     * place, since callers swap it out of video URLs.
     */
    private fun applyConfig(config: ConfigModel) {
        // The root is set first because resolve below puts baseUrl in front of relative URLs. An
        // empty property counts as unset, and asRoot turns "api" into "api/".
        baseUrl = asRoot(System.getProperty(BACKEND_PROPERTY)?.takeIf { it.isNotEmpty() } ?: config.baseUrl)
        // With fallbackUrl "backup" and root "r/" this gives "r/backup/"; an empty fallbackUrl
        // stays empty and takes baseUrl instead.
        val fallback = asRoot(resolve(config.fallbackUrl)).ifEmpty { baseUrl }
        fallbackRestBaseUrl = fallback + "rest/"
        fallbackVideoWallsBaseUrl = fallback + "rest/"
        originStorageFormat = baseUrl + "rest/originstorage?origin=%s&app=%s"
        favoritesUrl = baseUrl + "rest/favorites?type=" + type(false)
        trendingHashTags = baseUrl + "rest/hashtags/trending"
        // Written back into the config, so a later applyConfig finds an absolute URL and keeps it
        // when the root has a scheme.
        config.videoStorage = resolve(config.videoStorage)
        videoStorageUrl = config.videoStorage
        fullStorage = resolve(config.imageStorage)
        // Starts out equal to the image root.
        storageOrigin = fullStorage
        appId = config.appId
    }

    /**
     * Adds one trailing "/" unless there is one already; an empty URL stays empty.
     */
    private fun asRoot(url: String): String = if (url.isEmpty() || url.endsWith("/")) url else "$url/"

    /**
     * A URL that has "://" or is empty is kept as it is; "media/" with root "r/" becomes
     * "r/media/".
     */
    private fun resolve(url: String): String = if (url.isEmpty() || url.contains("://")) url else baseUrl + url

    private fun type(isVideo: Boolean): String = if (isVideo) "video" else "image"

    /**
     * Null becomes an empty value.
     */
    private fun encode(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")
}
