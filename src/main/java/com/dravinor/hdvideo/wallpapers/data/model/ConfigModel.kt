/*
 * One class describes both the outer config document and its nested commonInfo object, so both
 * share the same field names and defaults. The class has a no-argument constructor, so Gson runs
 * the property initialisers and absent keys keep their defaults. newInstance returns whatever Gson
 * builds, and the caller reads the settings from commonInfo.
 */
package com.dravinor.hdvideo.wallpapers.data.model

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

/**
 * The app config. A loaded config JSON holds it under "commonInfo"; a JSON without that object is
 * not a valid config. Keys missing from the JSON keep the defaults below.
 *
 * URL values may be absolute or relative; ApiEndpoints resolves relative ones against the backend
 * root (the "baseUrl" key, or the system property ApiEndpoints.BACKEND_PROPERTY).
 */
class ConfigModel {
    /**
     * Typed as the class itself, so the nested object accepts every key the outer one does; a
     * commonInfo inside commonInfo would also parse, but nothing here reads it.
     */
    @SerializedName("commonInfo")
    var commonInfo: ConfigModel? = null

    // Endpoints

    /** Root of the app's backend, for example "http://localhost:8080/". */
    @SerializedName("baseUrl")
    var baseUrl: String = ""

    /** Root that failed "rest/" requests are retried on; empty means the same root. */
    @SerializedName("fallbackUrl")
    var fallbackUrl: String = ""

    /** Root of the image files; its "thumbnails/" folder holds the category thumbnails. */
    @SerializedName("imageStorage")
    var imageStorage: String = "storage/images/"

    /** Root of the video files, until a faster video storage is measured. */
    @SerializedName("videoStorage")
    var videoStorage: String = "storage/videos/"

    /** Comma list of video storage hosts (absolute, no trailing slash) probed for speed. */
    @SerializedName("checkVideoStorage")
    var checkVideoStorage: String = ""

    /** Seconds between origin storage polls; 0 or less turns polling off. */
    @SerializedName("storageInterval")
    var storageInterval: Long = 0L

    /** Metrics endpoint; empty means the backend root. */
    @SerializedName("endpointMnt")
    var endpointMnt: String = ""

    @SerializedName("appId")
    var appId: String = ""

    @SerializedName("appSecret")
    var appSecret: String = ""

    // Server and update

    /** While false, the home and category lists use only the bundled and cached lists. */
    @SerializedName("isActiveServer")
    var isActiveServer: Boolean = true

    /**
     * Null when the key is absent, unlike the string fields above, which default to empty.
     */
    @SerializedName("latestVersion")
    var latestVersion: String? = null

    @SerializedName("packageName")
    var packageName: String? = null

    // Language

    /** 0 asks the backend for the language; any other value takes it from the device locale. */
    @SerializedName("languageMode")
    var languageMode: Int = 0

    /** Supported locales such as "pt_BR". */
    @SerializedName("locales")
    var locales: List<String> = listOf()

    // Hashtags

    /** The couple hashtag; empty hides the couple entry. */
    @SerializedName("hashTagCouple")
    var hashTagCouple: String = ""

    /**
     * Defaults to 5 when the key is absent.
     */
    @SerializedName("bestHashTagNum")
    var bestHashTagNum: Int = 5

    // Notifications

    /** Hour lists split by ';', hours split by ','. */
    @SerializedName("scenarioNotify")
    var scenarioNotify: String = ""

    /** Hours between reminders, split by ','. */
    @SerializedName("scenarioChangedWallpaper")
    var scenarioChangedWallpaper: String = ""

    /**
     * Empty when the key is absent, so there are no topics by default.
     */
    @SerializedName("listTopicsFCM")
    var listTopicsFCM: List<String> = listOf()

    // Ads

    @SerializedName("supportNative")
    var supportNative: Boolean = false

    /**
     * Private, with a getter below, so other code can only read it while Gson still writes it.
     */
    @SerializedName("supportNativeDetail")
    private var supportNativeDetail: Boolean = false

    @SerializedName("supportInter")
    var supportInter: Boolean = false

    @SerializedName("supportReward")
    var supportReward: Boolean = false

    /**
     * Defaults to true when the key is absent, unlike the other ad switches, which default to
     * false.
     */
    @SerializedName("isHiddenBannerAd")
    var isHiddenBannerAd: Boolean = true

    /** Downloads allowed before the rewarded ad gate. */
    @SerializedName("rewardedAdCount")
    var rewardedAdCount: Int = 3

    /** Pages swiped in the detail viewer between native ads. */
    @SerializedName("showAdWhenSwiping")
    var showAdWhenSwiping: Int = 5

    /** Seconds between interstitials; 0 means the default of 30. */
    @SerializedName("waitingShowInter")
    var waitingShowInter: Long = 0L

    /** Comma list of countries where the teen ad rating may apply. */
    @SerializedName("countryRating")
    var countryRating: String = ""

    @SerializedName("runContentRatingT")
    var runContentRatingT: Boolean = false

    /**
     * Defaults to 10 when the key is absent.
     */
    @SerializedName("distanceNativeAdSearchFragment")
    var distanceNativeAdSearchFragment: Int = 10

    /**
     * Defaults to 3 when the key is absent.
     */
    @SerializedName("numberOfAdImpressions")
    var numberOfAdImpressions: Int = 3

    fun getSupportNativeDetail(): Boolean = supportNativeDetail

    companion object {
        /**
         * Parses a config JSON. Returns null for an empty or malformed JSON.
         */
        @JvmStatic
        fun newInstance(json: String): ConfigModel? = try {
            // Syntax errors arrive as JsonSyntaxException, a subclass of JsonParseException, so
            // they are caught here. A JSON without commonInfo still parses, leaving commonInfo
            // null for the caller to reject.
            Gson().fromJson(json, ConfigModel::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
}
