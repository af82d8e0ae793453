/*
 * Names actions on the settings screen and the lists reached from it, such as local, download and
 * favorite, plus notification toggles. Each constant exposes its name through UserEvent.
 */
package com.dravinor.hdvideo.wallpapers.services.log

enum class SettingEvent(override val eventName: String) : UserEvent {
    OpenSetting("e2_open_setting"),
    OpenPolicy("e2_open_policy"),
    SendMailSupport("e2_send_email"),
    SettingWallpaper("e2_set_wallpaper"),
    RequestNewWallpaper("e2_request_new_wallpaper"),
    ClickBackToTop("e2_click_back_to_top"),
    OpenLocalList("e2_open_local_list"),
    /**
     * The name records a successful set from a device image, not only opening the local file.
     */
    OpenAndSetLocalFile("e2_set_wall_success_from_device_image"),
    OpenDownloadList("e2_open_download_list"),
    OpenFavoriteList("e2_open_favorite_list"),
    ResetDefaultSetting("e2_reset_wallpaper"),
    OnNotify("e2_noti_on"),
    OffNotify("e2_noti_off");
}
