/*
 * Detail and preview screen events, including one open event for each source screen.
 */
package com.dravinor.hdvideo.wallpapers.services.log

enum class DetailEvent(override val eventName: String): UserEvent {
    OpenDetail("e2_detail_open"),
    SlideWall("e2_detail_switch_wallpaper"),
    SlideWallPreview("e2_preview_switch_wallpaper"),
    SwitchToPreviewHomeScreen("e2_detail_switch_preview_to_homescreen"),
    SwitchToPreviewLockScreen("e2_detail_switch_preview_to_lockscreen"),
    ShowBarSwitch("e2_detail_show_bar_in_2s_case_switch"),
    ShareWallpaper("e2_share_wallpaper"),
    LoadPage("e2_loaded_page_count"),
    OpenDetailFromTopDown("e2_detail_open_from_top_download"),
    OpenDetailFromTrending("e2_detail_open_from_trending"),
    OpenDetailFromCollection("e2_detail_open_from_collection"),
    OpenDetailFromSearchResult("e2_detail_open_from_search_result"),
    OpenDetailFromHome("e2_detail_open_from_home"),
    OpenDetailFromHashTag("e2_detail_open_from_hashtag"),
    OpenDetailFromCategory("e2_detail_open_from_category"),
    /**
     * Uses the same string as OpenDetail, so the two constants log as one event and cannot be told
     * apart in reports.
     */
    E2DetailOpen("e2_detail_open"),
    /**
     * Has the same string as SlideWall, so the two constants are merged under one logged name.
     */
    DetailSwitchWallpaper("e2_detail_switch_wallpaper")
}
