/*
 * Persists the app's settings in a private SharedPreferences file named by the constructor
 * argument, writing nearly every value as a string ciphered with a key derived from that name.
 * Typed values take the path putValue, Gson JSON, putEncryptedString; reads take getString,
 * decrypt, getTypedValue, Gson parse into the Java class behind the given KClass. Raw text set
 * through putEncryptedString must be read with getString, while JSON set through putValue must be
 * read with getTypedValue, so each key keeps one path on both sides. Getters replace a missing or
 * unparsable value with a fixed default, and the topic set alone is stored unciphered.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AppConfig;
import app.util.ViewUtils;
import app.crypto.StringCipher;

import com.dravinor.hdvideo.wallpapers.data.model.ConfigModel;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.google.gson.Gson;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.util.HashSet;
import java.util.Set;

public final class SharedPrefSettings implements SettingsStore {
    /**
     * Computed once in the constructor from the file name passed twice, so every instance opened
     * on the same file name ciphers and deciphers with the same key.
     */
    public final String encryptionKey;
    public final String fileName;
    public final SharedPreferences prefs;

    public SharedPrefSettings(Context context, String fileName) {
        this.fileName = fileName;
        // MODE_PRIVATE keeps the file readable only by this app's process user.
        this.prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        this.encryptionKey = ViewUtils.deriveKey(fileName, fileName);
    }

    @Override
    public void setRepeatAskViewDownloadedWall(boolean value) {
        putValue("repeat_ask_view_downloaded_wall", Boolean.valueOf(value));
    }

    @Override
    public String getAuthorization() {
        return getString("authorization");
    }

    @Override
    public int getDefaultWallPageId() {
        Integer num = (Integer) getTypedValue("default_wall_page_id", Reflection.getOrCreateKotlinClass(Integer.TYPE));
        // A missing or unparsable value falls back to 1, and the next line also turns any
        // non-positive id into 1: stored 0 or -3 gives 1, stored 4 gives 4.
        int intValue = num != null ? num.intValue() : 1;
        return intValue > 0 ? intValue : 1;
    }

    @Override
    public void setScenarioChangedWallpaperIndex(int value) {
        putValue("scenario_changed_wallpaper_index", Integer.valueOf(value));
    }

    @Override
    public void setScenarioChangedWallpaper(int value) {
        putValue("scenario_changed_wallpaper", Integer.valueOf(value));
    }

    @Override
    public String getLastUrlHome() {
        return getString("lastUrlHome");
    }

    @Override
    public void setDefaultWallPageId(int value) {
        putValue("default_wall_page_id", Integer.valueOf(value));
    }

    @Override
    public long getOpenedLastTime() {
        Long time = (Long) getTypedValue("OPENED_LAST_TIME", Reflection.getOrCreateKotlinClass(Long.TYPE));
        if (time != null) {
            return time.longValue();
        }
        return 0L;
    }

    @Override
    public int getWcDelayTime() {
        // Gson's fromJson wraps the primitive class from Integer.TYPE, so the result is a boxed
        // Integer or null and the cast holds.
        Integer num = (Integer) getTypedValue("wcDelayTime", Reflection.getOrCreateKotlinClass(Integer.TYPE));
        if (num != null) {
            return num.intValue();
        }
        // Fifteen is returned only when the key is missing or its JSON fails to parse.
        return 15;
    }

    @Override
    public void setHasEnteredDetail(boolean value) {
        putValue("hasEnteredDetail", Boolean.valueOf(value));
    }

    // Values are stored as encrypted JSON; any parse failure yields null.
    @Override
    public <T> T getTypedValue(String key, KClass<T> kClass) {
        String string = getString(key);
        // A missing key returns null before any parsing, so callers see the same null for "never
        // set" and "unparsable".
        if (string == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            // The KClass is mapped back to its Java class; any exception from parsing, such as a
            // wrong JSON type under the key, is swallowed into null.
            return gson.fromJson(string, JvmClassMappingKt.getJavaClass(kClass));
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public boolean isAutoChangeOn() {
        Boolean bool = (Boolean) getTypedValue("key_on_auto_change", Reflection.getOrCreateKotlinClass(Boolean.TYPE));
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    @Override
    public void setEmailRequest(String value) {
        putEncryptedString("email_request", value);
    }

    @Override
    public String getSexSetting() {
        // Unlike getGender, this returns null when no value was stored.
        return getString("key_choose_sex");
    }

    @Override
    public void setVideoBestStorageDownload(String value) {
        putEncryptedString("KEY_VIDEO_BEST_STORAGE_DOWNLOAD", value);
    }

    @Override
    public boolean isRateAppDone() {
        Boolean bool = (Boolean) getTypedValue("rate_app_key", Reflection.getOrCreateKotlinClass(Boolean.TYPE));
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    @Override
    public void setContentNotificationTypes(int[] value) {
        // The array is stored as a JSON array, for example [1,0,2,0,0], and parsed back as int[].
        putValue("index_of_content_notification_type", value);
    }

    @Override
    public void setAutoPlayVideo(boolean value) {
        putValue("auto_play_video", Boolean.valueOf(value));
    }

    @Override
    public int getCurrentPlaylistIndex() {
        Integer num = (Integer) getTypedValue("currentPlaylistIndex", Reflection.getOrCreateKotlinClass(Integer.TYPE));
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override
    public void setGender(String gender) {
        putEncryptedString("key_choose_sex", gender);
        // The value is stored before the metrics helper is told, so the saved value and the
        // reported one match.
        TPMetricsLoggerHelper.INSTANCE.updateSexDimension(gender);
    }

    @Override
    public int getCountRatings() {
        Integer num = (Integer) getTypedValue("COUNT_RATINGS", Reflection.getOrCreateKotlinClass(Integer.TYPE));
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override
    public void removeValue(String key) {
        // Removes the raw key, so it clears ciphered entries and the plain topic set alike.
        this.prefs.edit().remove(key).apply();
    }

    @Override
    public boolean isDetailEntered() {
        Boolean bool = (Boolean) getTypedValue("hasEnteredDetail", Reflection.getOrCreateKotlinClass(Boolean.TYPE));
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    @Override
    public boolean isFirstTimeIntro() {
        Boolean bool = (Boolean) getTypedValue("first_time_intro", Reflection.getOrCreateKotlinClass(Boolean.TYPE));
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    @Override
    public int getDefaultVideoPageId() {
        Integer num = (Integer) getTypedValue("default_video_page_id", Reflection.getOrCreateKotlinClass(Integer.TYPE));
        int intValue = num != null ? num.intValue() : 1;
        return intValue > 0 ? intValue : 1;
    }

    @Override
    public int[] getContentNotificationTypes() {
        int[] iArr = (int[]) getTypedValue("index_of_content_notification_type", Reflection.getOrCreateKotlinClass(int[].class));
        return iArr != null ? iArr : new int[]{0, 0, 0, 0, 0};
    }

    @Override
    public void putEncryptedString(String key, String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        // A null value is passed to putString as null, which SharedPreferences treats as removing
        // the key, so the matching getter returns its default afterwards.
        edit.putString(key, value != null ? StringCipher.INSTANCE.encrypt(value, this.encryptionKey) : null);
        // apply updates the in-memory copy at once and writes to disk in the background.
        edit.apply();
    }

    @Override
    public boolean isAutoPlayVideo() {
        Boolean bool = (Boolean) getTypedValue("auto_play_video", Reflection.getOrCreateKotlinClass(Boolean.TYPE));
        if (bool != null) {
            return bool.booleanValue();
        }
        // Auto play counts as on until explicitly set to false.
        return true;
    }

    @Override
    public void setFirstTimeIntro(boolean value) {
        putValue("first_time_intro", Boolean.valueOf(value));
    }

    @Override
    public void setIntro(boolean value) {
        putValue("intro", Boolean.valueOf(value));
    }

    @Override
    public void setLastUrlHome(String value) {
        putEncryptedString("lastUrlHome", value);
    }

    @Override
    public void setSoundVideo(boolean value) {
        putValue("SOUND_VIDEO", Boolean.valueOf(value));
    }

    @Override
    public void setCurrentPlaylistIndex(int value) {
        putValue("currentPlaylistIndex", Integer.valueOf(value));
    }

    @Override
    public void setLastDayOpenApp(String value) {
        putValue("last_day_open_app", value);
    }

    @Override
    public String getEmailRequest() {
        String string = getString("email_request");
        // A missing e-mail reads as an empty string, never null.
        return string != null ? string : "";
    }

    @Override
    public void setOnNotify(boolean value) {
        putValue("on_notify", Boolean.valueOf(value));
    }

    @Override
    public String getGender() {
        String string = getString("key_choose_sex");
        // With nothing stored, "male" is returned.
        return string != null ? string : "male";
    }

    @Override
    public String getString(String key) {
        // Reads the raw ciphered text; only a present value is passed to decrypt.
        String string = this.prefs.getString(key, null);
        if (string == null) {
            return null;
        }
        return StringCipher.INSTANCE.decrypt(string, this.encryptionKey);
    }

    @Override
    public boolean isOnNotify() {
        Boolean bool = (Boolean) getTypedValue("on_notify", Reflection.getOrCreateKotlinClass(Boolean.TYPE));
        if (bool != null) {
            return bool.booleanValue();
        }
        // Notifications count as on until set to false.
        return true;
    }

    @Override
    public boolean isWallpaperRequested() {
        Boolean bool = (Boolean) getTypedValue("hasRequestWallpaper", Reflection.getOrCreateKotlinClass(Boolean.TYPE));
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    @Override
    public void setRateAppDone(boolean value) {
        putValue("rate_app_key", Boolean.valueOf(value));
    }

    @Override
    public String getCountry() {
        String string = getString("setting_country");
        // Falls back to AppConfig.defaultCountry when no country was stored.
        return string != null ? string : AppConfig.defaultCountry;
    }

    @Override
    public <T> void putValue(String key, T value) {
        // Values are JSON-encoded first: Boolean.TRUE becomes true, 3 becomes 3, the string abc
        // becomes "abc" with quotes, so getString on such a key returns the quoted JSON text
        // rather than the bare value.
        putEncryptedString(key, value != null ? new Gson().toJson(value) : null);
    }

    @Override
    public void setOpenedLastTime(long value) {
        putValue("OPENED_LAST_TIME", Long.valueOf(value));
    }

    @Override
    public ConfigModel getConfigModel() {
        // No default here: null comes back when the key is missing or the JSON does not fit
        // ConfigModel.
        return (ConfigModel) getTypedValue("CONFIG_DATA_APP", Reflection.getOrCreateKotlinClass(ConfigModel.class));
    }

    @Override
    public boolean isSoundVideo() {
        Boolean bool = (Boolean) getTypedValue("SOUND_VIDEO", Reflection.getOrCreateKotlinClass(Boolean.TYPE));
        if (bool != null) {
            return bool.booleanValue();
        }
        // Sound counts as on until set to false.
        return true;
    }

    // Topics are kept as a plain string set, without encryption.
    @Override
    public void setCurrentTopics(Set<String> topics) {
        // The set goes in as a plain string set under its own key and is never passed through the
        // cipher.
        this.prefs.edit().putStringSet("currentListTopics", topics).apply();
    }

    @Override
    public void setKeyOnAutoChange(boolean value) {
        putValue("key_on_auto_change", Boolean.valueOf(value));
    }

    @Override
    public String getLastDayOpenApp() {
        // Written by putValue as a quoted JSON string, so it is read through getTypedValue, which
        // strips the quotes; an empty string stands in when unset.
        String str = (String) getTypedValue("last_day_open_app", Reflection.getOrCreateKotlinClass(String.class));
        return str != null ? str : "";
    }

    @Override
    public int getScenarioChangedWallpaperIndex() {
        Integer num = (Integer) getTypedValue("scenario_changed_wallpaper_index", Reflection.getOrCreateKotlinClass(Integer.TYPE));
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override
    public void setCountRatings(int value) {
        putValue("COUNT_RATINGS", Integer.valueOf(value));
    }

    @Override
    public Set<String> getCurrentTopics() {
        Set<String> stringSet = this.prefs.getStringSet("currentListTopics", new HashSet<>());
        // The set returned by SharedPreferences should not be modified in place; callers should
        // copy it and write changes back with setCurrentTopics.
        return stringSet != null ? stringSet : new HashSet<>();
    }

    @Override
    public void setDefaultVideoPageId(int value) {
        putValue("default_video_page_id", Integer.valueOf(value));
    }

    @Override
    public String getFcmToken() {
        String string = getString("FCM_TOKEN");
        // An empty string stands in when no token is stored.
        return string != null ? string : "";
    }

    @Override
    public boolean isIntro() {
        Boolean bool = (Boolean) getTypedValue("intro", Reflection.getOrCreateKotlinClass(Boolean.TYPE));
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    @Override
    public void setCountry(String country) {
        putEncryptedString("setting_country", country);
    }

    @Override
    public String getVideoBestStorageDownload() {
        // Returns null until a path has been stored by setVideoBestStorageDownload or
        // cacheStoragePath.
        return getString("KEY_VIDEO_BEST_STORAGE_DOWNLOAD");
    }

    @Override
    public void putString(String key, String value) {
        putEncryptedString(key, value);
    }

    @Override
    public void cacheStoragePath(String path) {
        // Writes the same key as setVideoBestStorageDownload.
        setVideoBestStorageDownload(path);
    }

    @Override
    public void putLanguage(String language) {
        // Stored as raw ciphered text, not JSON.
        putEncryptedString("setting_language", language);
    }

    @Override
    public void saveRequestedQuery(String email) {
        // The text is read back with getEmailRequest; the flag with isWallpaperRequested.
        setEmailRequest(email);
        // The flag is stored as JSON true; nothing in this class writes it back to false.
        putValue("hasRequestWallpaper", Boolean.TRUE);
    }

    @Override
    public boolean isNotificationsEnabled() {
        return isOnNotify();
    }

    @Override
    public String getEmail() {
        return getEmailRequest();
    }

    @Override
    public <T> T getStorageValue(String key, KClass<T> kClass) {
        return getTypedValue(key, kClass);
    }

    @Override
    public boolean isPremium() {
        // Reads false unless the key holds JSON true.
        Boolean bool = (Boolean) getTypedValue("is_premium", Reflection.getOrCreateKotlinClass(Boolean.TYPE));
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    @Override
    public boolean getOnNotify() {
        return isOnNotify();
    }

    @Override
    public boolean getKeyOnAutoChange() {
        // Delegates so both names read key_on_auto_change and return false when unset.
        return isAutoChangeOn();
    }
}
