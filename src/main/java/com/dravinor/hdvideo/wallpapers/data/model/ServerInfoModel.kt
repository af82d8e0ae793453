/*
 * Gson wrapper mapping the ServerInfo key to a list of wallpaper pages, empty by default.
 */
package com.dravinor.hdvideo.wallpapers.data.model

import com.google.gson.annotations.SerializedName

class ServerInfoModel {
    @SerializedName("ServerInfo")
    var ServerInfo: MutableList<ListWallpapersModel> = mutableListOf()
}
