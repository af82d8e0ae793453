/*
 * Download outcome that carries the failed WallpaperModel, with a nested enum holding its one
 * fail-event string; data-class equality compares only wallpaperModel.
 */
package com.dravinor.hdvideo.wallpapers.services.log

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel

data class FailDownload(
    val wallpaperModel: WallpaperModel,
): DownloadStatus() {
    enum class FailDownLoadUserEvent(override val eventName: String): UserEventWithStatus {
        DownloadFail("e2_download_fail")
    }
}
