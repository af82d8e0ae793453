package app.settings;

import com.dravinor.hdvideo.wallpapers.data.model.ConfigModel;

import kotlin.reflect.KClass;

import java.util.Set;

/**
 * Settings contract. In the shared-preferences implementation every value except the topic set is
 * stored encrypted, and typed getters fall back to a default when a value is absent.
 */
public interface SettingsStore {
    void setRepeatAskViewDownloadedWall(boolean value);

    String getAuthorization();

    int getDefaultWallPageId();

    void setScenarioChangedWallpaperIndex(int value);

    void setScenarioChangedWallpaper(int value);

    String getLastUrlHome();

    void setDefaultWallPageId(int value);

    long getOpenedLastTime();

    int getWcDelayTime();

    void setHasEnteredDetail(boolean value);

    <T> T getTypedValue(String key, KClass<T> kClass);

    boolean isAutoChangeOn();

    void setEmailRequest(String value);

    /**
     * Reads the same key as getGender, but returns null when unset, while getGender returns a
     * default.
     */
    String getSexSetting();

    void setVideoBestStorageDownload(String value);

    boolean isRateAppDone();

    void setContentNotificationTypes(int[] value);

    void setAutoPlayVideo(boolean value);

    int getCurrentPlaylistIndex();

    void setGender(String gender);

    int getCountRatings();

    void removeValue(String key);

    boolean isDetailEntered();

    boolean isFirstTimeIntro();

    int getDefaultVideoPageId();

    int[] getContentNotificationTypes();

    /**
     * A null value removes the key instead of storing an encrypted entry.
     */
    void putEncryptedString(String key, String value);

    boolean isAutoPlayVideo();

    void setFirstTimeIntro(boolean value);

    void setIntro(boolean value);

    void setLastUrlHome(String value);

    void setSoundVideo(boolean value);

    void setCurrentPlaylistIndex(int value);

    void setLastDayOpenApp(String value);

    String getEmailRequest();

    void setOnNotify(boolean value);

    String getGender();

    String getString(String key);

    boolean isOnNotify();

    boolean isWallpaperRequested();

    void setRateAppDone(boolean value);

    String getCountry();

    <T> void putValue(String key, T value);

    void setOpenedLastTime(long value);

    ConfigModel getConfigModel();

    boolean isSoundVideo();

    /**
     * Stored as a plain string set, so it cannot be read back through getString or getTypedValue.
     */
    void setCurrentTopics(Set<String> topics);

    void setKeyOnAutoChange(boolean value);

    String getLastDayOpenApp();

    int getScenarioChangedWallpaperIndex();

    void setCountRatings(int value);

    Set<String> getCurrentTopics();

    void setDefaultVideoPageId(int value);

    String getFcmToken();

    boolean isIntro();

    void setCountry(String country);

    String getVideoBestStorageDownload();

    /**
     * Stores an encrypted raw string, read back with getString, as putEncryptedString does.
     */
    void putString(String key, String value);

    /**
     * Keeps the path of the fastest video storage, which getVideoBestStorageDownload returns.
     */
    void cacheStoragePath(String path);

    void putLanguage(String language);

    /**
     * Keeps the request's e-mail for the next request form and marks a wallpaper as requested.
     */
    void saveRequestedQuery(String email);

    /**
     * The user's notification switch, the same value as isOnNotify.
     */
    boolean isNotificationsEnabled();

    /**
     * The e-mail the user last gave, the same value as getEmailRequest.
     */
    String getEmail();

    /**
     * The same read as getTypedValue.
     */
    <T> T getStorageValue(String key, KClass<T> kClass);

    /**
     * A stored flag, false unless set; the app sells nothing, so nothing in it sets the flag.
     */
    boolean isPremium();

    /**
     * The notification switch under the name Kotlin callers use (onNotify), the same value as
     * isOnNotify.
     */
    boolean getOnNotify();

    /**
     * The playlist's automatic change switch under the name Kotlin callers use (keyOnAutoChange),
     * the same value as isAutoChangeOn.
     */
    boolean getKeyOnAutoChange();
}
