/*
 * Carries one wallpaper through Room and the UI, and derives every server URL from url alone. The
 * image and video forms of one picture are separate rows, linked by the id prefix and the file
 * extension; invert converts between them. Only constructor properties are stored and take part in
 * data-class equality and copy. The @Ignore'd fields keep their defaults whenever Room loads a
 * row.
 */
package com.dravinor.hdvideo.wallpapers.data.model

import androidx.annotation.DrawableRes
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.network.ApiEndpoints
import com.dravinor.hdvideo.wallpapers.R

/**
 * One wallpaper, image or video: a row of the Wallpaper table and an element of the wallpaper
 * lists Gson reads (keys are the property names). url is the media path on the server, e.g.
 * "nature/42.jpg" or "nature/42.mp4"; for a wallpaper read from the device it is the file path.
 * The constructor properties are the columns; the @Ignore'd ones live only in memory.
 */
@Entity(tableName = "Wallpaper")
data class WallpaperModel(
    @PrimaryKey
    var id: String = "",
    var name: String? = null,
    var url: String? = null,
    var hashTag: String? = null,
    var categories: String? = null,
    var imgSize: String? = null,
    var count: String? = null,
    var lang: String? = null,
    var hasShownRewardAd: Boolean = false,
    var hasDownloaded: Boolean = false,
    var isFavorite: Boolean = false,
    var isPlaylist: Boolean = false,
    var lastUpdated: Long = 0L,
    var screenRatio: Int = 0,
    var isTopDevices: Boolean = false
) {
    /**
     * Set for wallpapers read from files on the device; their url is the file path.
     */
    @Ignore
    var isFromLocalStorage: Boolean = false

    /**
     * Whether the video has a sound track the user may switch on.
     */
    @Ignore
    var isEnableVideoSound: Boolean = false

    /**
     * False when the picture must be shown whole, scaled rather than centre-cropped.
     */
    @Ignore
    var canCropImage: Boolean = true

    /**
     * The sound button's icon: R.drawable.ic_sound while the sound plays, else ic_no_sound.
     * Previews start muted.
     */
    @Ignore
    @DrawableRes
    var soundIcon: Int = R.drawable.ic_no_sound

    /**
     * The cached preview video of the list cell.
     */
    @Ignore
    var pathCacheVideo: String? = null

    /**
     * The cached full video.
     */
    @Ignore
    var pathCacheFullVideo: String? = null

    /**
     * The downloaded full image.
     */
    @Ignore
    var pathCacheFull: String? = null

    /**
     * Where the entry came from when it is not the app's server, e.g. "amazon" or "offline".
     */
    @Ignore
    private var contentType: String? = null

    /**
     * Videos are the rows whose url names an .mp4 file, so the flag survives the database.
     */
    val isVideo: Boolean
        get() = url?.endsWith(VIDEO_EXTENSION, ignoreCase = true) == true

    /**
     * Room skips the field, so rows it loads give null here; Gson can still fill it by its field
     * name.
     */
    fun getContentType(): String? = contentType

    /**
     * The server's id of the picture. The video of a picture keeps its id behind VIDEO_ID_PREFIX,
     * so image and video are two rows.
     */
    fun getRealId(): String = id.removePrefix(VIDEO_ID_PREFIX)

    /**
     * The image of a video is its url with the extension changed to .jpg.
     */
    private fun imagePath(): String {
        val path = url ?: ""
        // url "nature/42.mp4" gives "nature/42.jpg"; an image url is returned unchanged, and a
        // missing url gives "".
        return if (isVideo) path.substringBeforeLast('.') + IMAGE_EXTENSION else path
    }

    /**
     * isMin or isThumb select the thumbnail, both false the full image; isVideoFile selects the
     * video file of a video on the video storage. A wallpaper from the device gives its file path.
     */
    fun toUrl(isMin: Boolean = true, isThumb: Boolean = true, isVideoFile: Boolean = false): String {
        // The order of the branches matters: a device file returns its path even when a video file
        // or thumbnail is asked for. isVideoFile on an image falls through to the image branches.
        return when {
            isFromLocalStorage -> url ?: ""
            // Appends url as stored, .mp4 included, to the video storage root.
            isVideoFile && isVideo -> ApiEndpoints.videoStorageUrl + url
            // A video's thumbnail comes from its .jpg path: getWallPaperUrl(false) followed by
            // "thumbnails/nature/42.jpg".
            isMin || isThumb -> ApiEndpoints.getWallPaperUrl(false) + "thumbnails/" + imagePath()
            else -> ApiEndpoints.getImageUrl(imagePath(), false)
        }
    }

    /**
     * Replacement for the thumbnail at failedUrl: the full image.
     */
    fun getUrlFailMin(failedUrl: String): String = toUrl(false, false)

    /**
     * Replacement for the full image at failedUrl: the thumbnail.
     */
    fun getUrlFailThumb(failedUrl: String): String = toUrl(true, true)

    /**
     * The same wallpaper in the other form: the video of an image, or the image of a video. The
     * content columns are copied; the per-row flags start cleared.
     */
    fun invert(): WallpaperModel {
        // Image id "42" with url "nature/42.jpg" becomes id "video_42" with url "nature/42.mp4",
        // and back. A missing url is treated as empty, so a url-less image inverts to url ".mp4".
        val path = url ?: ""
        // copy takes only constructor properties, so fields such as isFromLocalStorage and
        // pathCacheFull start at their defaults on the result.
        return copy(
            id = if (isVideo) getRealId() else VIDEO_ID_PREFIX + id,
            url = if (isVideo) imagePath() else path.substringBeforeLast('.') + VIDEO_EXTENSION,
            hasShownRewardAd = false,
            hasDownloaded = false,
            isFavorite = false,
            isPlaylist = false
        )
    }

    /**
     * The prefix and the two extensions are all that link an image row to its video row.
     */
    companion object {
        const val VIDEO_ID_PREFIX = "video_"
        /**
         * isVideo matches it without regard to case, but invert always writes it in lower case.
         */
        const val VIDEO_EXTENSION = ".mp4"
        const val IMAGE_EXTENSION = ".jpg"
    }
}
