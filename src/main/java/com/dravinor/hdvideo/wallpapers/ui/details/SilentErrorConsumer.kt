package com.dravinor.hdvideo.wallpapers.ui.details

import io.reactivex.functions.Consumer

/**
 * Swallows prefetch errors, leaving the page without a cached path.
 */
object SilentErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {}
}
