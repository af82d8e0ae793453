/*
 * Holds one event constant, logged under the string e2_more_app_click_app.
 */
package com.dravinor.hdvideo.wallpapers.services.log

enum class MoreAppEvent(override val eventName: String): UserEvent {
    DownloadApp("e2_more_app_click_app")
}
