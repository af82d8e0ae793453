/*
 * Holds one category as Gson fills it from server JSON and builds its cover URL from the
 * configured storage roots. Gson writes the private fields directly, so only walls has a setter;
 * the other fields are read through getters. toUrl is open, so a subclass can build the cover URL
 * another way.
 */
package com.dravinor.hdvideo.wallpapers.data.model

import app.network.ApiEndpoints
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A category of wallpapers, read by Gson and passed between screens in a Bundle. url is the cover
 * picture's path, hashtag the search text of its wallpapers, walls the paths of its first
 * wallpapers. Accessed through the functions below, as in Feedback.
 */
open class CategoryModel(private var id: String? = null, private var name: String? = null) : Serializable {
    private var url: String? = null

    private var hashtag: String? = null

    @SerializedName("isVideo")
    private var video: Boolean = false

    private var walls: List<String> = listOf()

    fun getId(): String? {
        return id
    }

    fun getName(): String? {
        return name
    }

    fun getUrl(): String? {
        return url
    }

    fun getHashtag(): String? {
        return hashtag
    }

    fun isVideo(): Boolean {
        return video
    }

    fun getWalls(): List<String> {
        return walls
    }

    fun setWalls(walls: List<String>) {
        this.walls = walls
    }

    /**
     * The cover picture: isMin or isThumb select the thumbnail, both false the full image.
     */
    open fun toUrl(isMin: Boolean, isThumb: Boolean): String {
        // A missing url gives an empty path, so the result is just the thumbnail folder or the
        // image root.
        val path = url ?: ""
        // For url "cars.jpg" the thumbnail is getWallPaperUrl(false) followed by
        // "thumbnails/cars.jpg".
        return if (isMin || isThumb) ApiEndpoints.getWallPaperUrl(false) + "thumbnails/" + path
        else ApiEndpoints.getImageUrl(path, false)
    }
}
