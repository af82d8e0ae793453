/*
 * Names the outcomes of setting a wallpaper: success or failure for images and videos, and the
 * screen an image was applied to.
 */
package com.dravinor.hdvideo.wallpapers.services.log

enum class SetWallEvent(override val eventName: String) : UserEvent {
    SetWallpaperImageSuccess("e2_set_wallpaper_image_success"),
    SetWallpaperImageFail("e2_set_wallpaper_image_fail"),
    SetVideoFail("e2_set_wallpaper_video_fail"),
    SetVideoSuccess("e2_set_wallpaper_video_success"),
    /**
     * The three screen targets are separate from the success and failure entries, so one set
     * action can be reported under both.
     */
    SetWallpaperOnHomeScreen("e2_set_wallpaper_image_home_screen"),
    SetWallpaperOnLockScreen("e2_set_wallpaper_image_lock_screen"),
    SetWallpaperOnBothScreen("e2_set_wallpaper_image_both");
}
