/*
 * Names the search flow's events, from opening search and its entry points to how a query was made
 * and what it returned. Each constant carries its name as UserEvent's eventName.
 */
package com.dravinor.hdvideo.wallpapers.services.log

enum class SearchEvent(override val eventName: String) : UserEvent {
    SearchSession("e2_search"),
    /**
     * These two tab choices are named after the hashtag list, not search, although they sit in
     * this search group.
     */
    FilterWallpaper("e2_hashtag_list_choose_image_tab"),
    FilterVideo("e2_hashtag_list_choose_video_tab"),
    SearchNoResult("e2_search_no_result"),
    HashTagListOpen("e2_hashtag_list_open"),
    SearchOpen("e2_search_open"),
    SearchOpenTopDownload("e2_search_open_top_download"),
    SearchOpenColors("e2_search_open_colors"),
    SearchWithKeyWord("e2_search_with_keyword"),
    OpenSearchTrending("e2_open_trending"),
    SearchWithHistory("e2_search_with_history"),
    SearchWithHashtag("e2_search_with_hashtag");
}
