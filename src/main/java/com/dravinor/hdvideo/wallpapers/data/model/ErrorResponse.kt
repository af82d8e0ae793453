package com.dravinor.hdvideo.wallpapers.data.model

import java.io.IOException

/**
 * A failed request or playback, thrown or posted on RxBus. code -1 marks a failure without a
 * server answer; isOnline tells whether the device had a network connection at the time. An
 * IOException, so that OkHttp hands it from an interceptor to the call's callback.
 */
class ErrorResponse(
    val code: Int,
    cause: Throwable?,
    message: String?,
    val isOnline: Boolean,
    val extra: String? = null
) : IOException(message, cause)
