package app.settings;

import com.dravinor.hdvideo.wallpapers.data.model.ConfigModel;

import kotlin.reflect.KClass;

import java.util.Set;

/**
 * Settings contract. In the shared-preferences implementation every value except the topic set is
 * stored encrypted, and typed getters fall back to a default when a value is absent.
 */
public interface SettingsStore {
    void setRepeatAskViewDownloadedWall(boolean z);

    String getAuthorization();

    int getDefaultWallPageId();

    void setScenarioChangedWallpaperIndex(int i);

    void setScenarioChangedWallpaper(int i);

    String getLastUrlHome();

    void setDefaultWallPageId(int i);

    long getOpenedLastTime();

    int getWcDelayTime();

    void setHasEnteredDetail(boolean z);

    <T> T getTypedValue(String str, KClass<T> kClass);

    boolean isAutoChangeOn();

    void setEmailRequest(String str);

    /**
     * Reads the same key as getGender, but returns null when unset, while getGender returns a
     * default.
     */
    String getSexSetting();

    void setVideoBestStorageDownload(String str);

    boolean isRateAppDone();

    void setContentNotificationTypes(int[] iArr);

    void setAutoPlayVideo(boolean z);

    int getCurrentPlaylistIndex();

    void setGender(String str);

    int getCountRatings();

    void removeValue(String str);

    boolean isDetailEntered();

    boolean isFirstTimeIntro();

    int getDefaultVideoPageId();

    int[] getContentNotificationTypes();

    /**
     * A null value removes the key instead of storing an encrypted entry.
     */
    void putEncryptedString(String str, String str2);

    boolean isAutoPlayVideo();

    void setFirstTimeIntro(boolean z);

    void setIntro(boolean z);

    void setLastUrlHome(String str);

    void setSoundVideo(boolean z);

    void setCurrentPlaylistIndex(int i);

    void setLastDayOpenApp(String str);

    String getEmailRequest();

    void setOnNotify(boolean z);

    String getGender();

    String getString(String str);

    boolean isOnNotify();

    boolean isWallpaperRequested();

    void setRateAppDone(boolean z);

    String getCountry();

    <T> void putValue(String str, T t);

    void setOpenedLastTime(long j);

    ConfigModel getConfigModel();

    boolean isSoundVideo();

    /**
     * Stored as a plain string set, so it cannot be read back through getString or getTypedValue.
     */
    void setCurrentTopics(Set<String> set);

    void setKeyOnAutoChange(boolean z);

    String getLastDayOpenApp();

    int getScenarioChangedWallpaperIndex();

    void setCountRatings(int i);

    Set<String> getCurrentTopics();

    void setDefaultVideoPageId(int i);

    String getFcmToken();

    boolean isIntro();

    void setCountry(String str);

    String getVideoBestStorageDownload();

    /**
     * Stores an encrypted raw string, read back with getString, as putEncryptedString does.
     */
    void putString(String str, String str2);

    /**
     * Keeps the path of the fastest video storage, which getVideoBestStorageDownload returns.
     */
    void cacheStoragePath(String str);

    void putLanguage(String str);

    /**
     * Keeps the request's e-mail for the next request form and marks a wallpaper as requested.
     */
    void saveRequestedQuery(String str);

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
    <T> T getStorageValue(String str, KClass<T> kClass);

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
