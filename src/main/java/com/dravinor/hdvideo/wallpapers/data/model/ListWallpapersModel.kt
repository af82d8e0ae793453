/*
 * Gson-mapped page of wallpapers with a page id and country; the wallpapers list defaults to empty
 * rather than null.
 */
package com.dravinor.hdvideo.wallpapers.data.model

import com.google.gson.annotations.SerializedName

class ListWallpapersModel {
    @SerializedName("pageId")
    var pageId: String? = null

    @SerializedName("country")
    var country: String? = null

    @SerializedName("wallpapers")
    var wallpapers: List<WallpaperModel> = listOf()
}
