package com.dravinor.hdvideo.wallpapers.data.model

import app.config.AppConfig
import app.network.ApiEndpoints
import com.google.gson.annotations.SerializedName

class MoreAppModel : CategoryModel() {
    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("images")
    var images: String? = null

    // Both flags are ignored: more-apps entries always use the same image file.
    override fun toUrl(isMin: Boolean, isThumb: Boolean): String {
        return ApiEndpoints.baseUrl + "moreapps/" + "${getId()}/${AppConfig.imageName}.jpg"
    }

    /**
     * Appends images to the base URL as is, so a null images value gives a URL ending in "null".
     */
    fun getThumbnail(): String {
        return ApiEndpoints.baseUrl + images
    }


}
