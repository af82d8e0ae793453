/*
 * Holds one event constant, logged under the string e2_favorite_wallpaper.
 */
package com.dravinor.hdvideo.wallpapers.services.log

enum class FavoriteWallEvent(override val eventName: String): UserEvent {
    FavoriteWallpaper("e2_favorite_wallpaper")
}
