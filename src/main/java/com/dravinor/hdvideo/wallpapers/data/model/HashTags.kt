/*
 * Classifies tags by id alone: the two negative constants mark the app's own entries, positive ids
 * mark trending tags, and 0 falls in neither group. toUrl builds the picture path from whichever
 * text field is set.
 */
package com.dravinor.hdvideo.wallpapers.data.model

import android.net.Uri
import app.network.ApiEndpoints

/**
 * A search tag. Trending tags carry their search text in hashtag; suggestions, history entries and
 * typed keywords carry it in hashTag. name is the text shown. id 0 marks a typed keyword; the
 * app's own entries use TOP_DOWN_ID and COUPLE_ID, server tags have positive ids.
 */
class HashTags(
    var id: Long = 0,
    var hashtag: String? = null,
    var hashTag: String? = null,
    var name: String? = null
) {
    /**
     * Set on entries built from the search history.
     */
    @JvmField
    var isHistory: Boolean = false

    val isTopDown: Boolean
        get() = id == TOP_DOWN_ID

    val isCouple: Boolean
        get() = id == COUPLE_ID

    /**
     * Both app constants are negative and typed keywords are 0, so none of them counts as
     * trending.
     */
    val isTopTrending: Boolean
        get() = id > 0

    /**
     * The tag's picture, named after its search text: isMin or isThumb select the thumbnail.
     */
    fun toUrl(isMin: Boolean = true, isThumb: Boolean = true): String {
        // hashtag comes before hashTag, then name; if all are null, the name is empty and the path
        // ends in just ".jpg".
        val tag = hashtag ?: hashTag ?: name ?: ""
        val folder = if (isMin || isThumb) "hashtags/thumbnails/" else "hashtags/"
        // Uri.encode turns spaces into %20, so "sun set" becomes "sun%20set.jpg".
        return ApiEndpoints.getWallPaperUrl(false) + folder + Uri.encode(tag) + ".jpg"
    }

    companion object {
        const val TOP_DOWN_ID = -1L
        const val COUPLE_ID = -2L
    }
}
