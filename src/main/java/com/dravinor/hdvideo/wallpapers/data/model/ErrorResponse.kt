package com.dravinor.hdvideo.wallpapers.data.model

/**
 * A failed request or playback, thrown or posted on RxBus. code -1 marks a failure without a
 * server answer; isOnline tells whether the device had a network connection at the time.
 */
class ErrorResponse(
    val code: Int,
    cause: Throwable?,
    message: String?,
    val isOnline: Boolean,
    val extra: String? = null
) : Throwable(message, cause)
