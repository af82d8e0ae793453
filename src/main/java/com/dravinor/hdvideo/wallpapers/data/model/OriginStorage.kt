/*
 * Gson-mapped record of three nullable strings, lang, fullStorage and storageOrigin, each under
 * its own JSON key.
 */
package com.dravinor.hdvideo.wallpapers.data.model

import com.google.gson.annotations.SerializedName

class OriginStorage {
    @SerializedName("lang")
    var lang: String? = null

    @SerializedName("fullStorage")
    var fullStorage: String? = null

    @SerializedName("storageOrigin")
    var storageOrigin: String? = null
}
