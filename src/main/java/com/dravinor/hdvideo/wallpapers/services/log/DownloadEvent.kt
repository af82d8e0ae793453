/*
 * Download click and success events, split by media type and by the screen where the download
 * started.
 */
package com.dravinor.hdvideo.wallpapers.services.log

enum class DownloadEvent(override val eventName: String): UserEvent {
    ClickedDownloadImage("e2_download_image"),
    ClickedDownloadVideo("e2_download_video"),
    ClickedDownloadAll("e2_download_all"),
    ClickedDownloadFromHome("e2_download_from_home"),
    ClickedDownloadFromHashTagList("e2_download_from_hashtag_list"),
    DownloadFromSearch("e2_download_from_search"),
    DownLoadFromTopDown("e2_download_from_top_download"),
    DownLoadFromTrending("e2_download_from_trending"),
    DownLoadFromCategory("e2_download_from_category"),
    /**
     * Unlike its neighbours, this constant uses upper-case naming, and LoadMinThumbTime below logs
     * under the e4_ prefix rather than e2_.
     */
    E2_DOWN_COUNT("e2_down_count"),
    E2_DOWN_SUCCESS("e2_download_success"),
    LoadMinThumbTime("e4_load_min_thumb_time"),
    DownloadSuccessAll("e2_download_success_all"),
    DownloadSuccessImage("e2_download_success_image"),
    DownloadSuccessVideo("e2_download_success_video")
}
