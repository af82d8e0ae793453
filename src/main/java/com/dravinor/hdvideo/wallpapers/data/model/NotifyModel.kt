/*
 * A plain holder filled field by field; any field stays null when the source leaves it out.
 */
package com.dravinor.hdvideo.wallpapers.data.model

/**
 * One notification as the server lists it: the title and message shown, and an optional picture
 * (a URL, or a path on the app's server).
 */
class NotifyModel {
    var title: String? = null

    var message: String? = null

    var image: String? = null
}
