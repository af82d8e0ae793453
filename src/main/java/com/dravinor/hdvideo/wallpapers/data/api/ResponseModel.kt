/*
 * Generic response mapped by Gson that carries a page of items in data, along with status, message
 * and paging fields such as hasnext and nextoffset.
 */
package com.dravinor.hdvideo.wallpapers.data.api

import com.google.gson.annotations.SerializedName

class ResponseModel<T>(@SerializedName("data")
                       var data: MutableList<T> = mutableListOf()) {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("hasnext")
    var hasNext: Boolean = false

    @SerializedName("message")
    var message: String? = null

    @SerializedName("nextoffset")
    var nextoffset: Int? = null

    @SerializedName("pageId")
    var pageId: String? = null
}
