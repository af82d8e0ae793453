/*
 * Keeps app-wide settings in a companion object: the config, the current language, a detected
 * country that overrides the stored one, and device values used as request parameters. The
 * config-backed getters read config on every access, so they follow it as soon as it is replaced.
 * The country getters read detectedCountry first and otherwise ask localStorage on each call. The
 * setters only assign fields in memory; nothing is persisted here.
 */
package app.config

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.network.ApiEndpoints
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.data.model.ConfigModel
import java.net.URLEncoder
import java.util.Locale

/**
 * The app config singleton: the loaded ConfigModel plus the country, language and device values
 * that requests carry. Java reaches it as AppConfig.Companion or statically.
 */
class AppConfig {
    companion object {
        /** The stored country while none has been detected; also the backend's "unknown" answer. */
        const val defaultCountry = "default"

        /** The language mode in which the backend picks the language. */
        const val defaultLanguageMode = 0

        /** Starts the fallback line of the packed top-download tags ("ALL:tag1,tag2"). */
        const val hashTagPrefix = "ALL"

        /** File name (without ".jpg") of a promoted app's picture under moreapps/<id>/. */
        const val imageName = "banner"

        /** The loaded config; the ConfigModel defaults until loadConfig succeeds. */
        @JvmField
        var config: ConfigModel = ConfigModel()

        /**
         * No code in this class sets it; it stays false until set from outside.
         */
        @JvmField
        var isConfigLoaded: Boolean = false

        /** Tracking key; getKey falls back to the package name while it is empty. */
        var key: String = ""

        /** The content language, the device language until one is saved. */
        var language: String = Locale.getDefault().language
            /**
             * Only saveLanguage changes it, and only for the life of the process.
             */
            private set

        /**
         * Null until updateCountry runs, and never cleared afterwards.
         */
        private var detectedCountry: String? = null

        /** The detected country, else the stored one (defaultCountry when none is stored). */
        val country: String
            get() = detectedCountry ?: App.instance.localStorage.country

        /**
         * countryCode and ratingCountryCode always give the same value as country, reading it anew
         * on each access.
         */
        val countryCode: String
            get() = country

        val ratingCountryCode: String
            get() = country

        /**
         * Read through on every access, so a replaced config takes effect at once.
         */
        val languageMode: Int
            get() = config.languageMode

        /**
         * supportedLanguages and locales return the same list, config.locales.
         */
        val supportedLanguages: List<String>
            get() = config.locales

        val locales: List<String>
            get() = config.locales

        val appId: String
            get() = config.appId

        val appSecret: String
            get() = config.appSecret

        /** The device's Android id. */
        val mobileId: String
            get() = Settings.Secure.getString(App.getAppContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

        /** The metrics endpoint used when the config names none: the backend root. */
        val defaultEndpoint: String
            get() = ApiEndpoints.baseUrl.trimEnd('/')

        /**
         * Holds for the process only; the stored country is left unchanged.
         */
        @JvmStatic
        fun updateCountry(country: String) {
            detectedCountry = country
        }

        @JvmStatic
        fun saveLanguage(language: String) {
            this.language = language
        }

        /** The device region, such as "TR"; the country when the locale names no region. */
        @JvmStatic
        fun getRegionCode(): String = Locale.getDefault().country.ifEmpty { country }

        @JvmStatic
        fun getKey(context: Context): String = key.ifEmpty { context.packageName }

        @JvmStatic
        fun versionName(context: Context): String =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

        /** Package and version, such as "com.example_1.2.5". */
        @JvmStatic
        fun getAppInfo(context: Context): String = context.packageName + "_" + versionName(context)

        /** URL-encoded manufacturer, model, SDK level and screen size. */
        @JvmStatic
        fun deviceParam(context: Context): String {
            val metrics = context.resources.displayMetrics
            // The display metrics follow the current orientation, so width and height swap in
            // landscape.
            val device = "${Build.MANUFACTURER}_${Build.MODEL}_${Build.VERSION.SDK_INT}_${metrics.widthPixels}x${metrics.heightPixels}"
            // URLEncoder turns spaces into + and keeps _ as is, so "maker_Model X_34_1080x2400"
            // becomes "maker_Model+X_34_1080x2400".
            return URLEncoder.encode(device, "UTF-8")
        }

        @JvmStatic
        fun getDeviceParam(context: Context): String = deviceParam(context)
    }
}
