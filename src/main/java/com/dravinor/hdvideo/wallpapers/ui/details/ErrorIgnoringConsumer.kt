package com.dravinor.hdvideo.wallpapers.ui.details

import io.reactivex.functions.Consumer

/**
 * Drops hashtag save errors; a failed save changes nothing visible.
 */
object ErrorIgnoringConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {}
}
