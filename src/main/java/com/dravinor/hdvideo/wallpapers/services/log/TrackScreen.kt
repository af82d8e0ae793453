/*
 * Turns a tracked screen into the short text label used when tracking it.
 */
package com.dravinor.hdvideo.wallpapers.services.log

/**
 * Screen need track
 */
enum class TrackScreen {
    TOP_DOWNLOAD, HASH_TAG_SEARCH_TREND, SEARCH_RESULT, TRENDING;

    fun getTextTrack(): String {
        // HASH_TAG_SEARCH_TREND has no branch of its own, so the else branch gives it
        // "hashtaglist".
        return when (this) {
            TOP_DOWNLOAD -> "topdown"
            SEARCH_RESULT -> "searchresult"
            TRENDING -> "trending"
            else -> "hashtaglist"
        }
    }
}
