package com.dravinor.hdvideo.wallpapers.ui.details

import io.reactivex.functions.Consumer

/**
 * Drops hashtag save errors; a failed save changes nothing visible.
 * Also swallows prefetch errors, leaving the page without a cached path.
 */
object ErrorIgnoringConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {}
}
