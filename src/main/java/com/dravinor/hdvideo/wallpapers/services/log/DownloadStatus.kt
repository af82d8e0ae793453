package com.dravinor.hdvideo.wallpapers.services.log

/**
 * Empty sealed base; FailDownload extends it, so when-branches over it can be exhaustive.
 */
sealed class DownloadStatus
