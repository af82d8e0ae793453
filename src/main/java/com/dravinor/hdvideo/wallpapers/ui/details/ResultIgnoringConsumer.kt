/*
 * Discards the Unit a hashtag save emits; only side effects matter.
 */
package com.dravinor.hdvideo.wallpapers.ui.details

import io.reactivex.functions.Consumer

object ResultIgnoringConsumer : Consumer<Unit> {
    override fun accept(it: Unit) {}
}
