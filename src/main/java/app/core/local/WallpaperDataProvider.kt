/*
 * Queries two MediaStore collections, images without a filter and videos limited to video/mp4,
 * through one helper. The helper turns each row into a WallpaperModel, and the two lists are then
 * merged and sorted by lastUpdated, so images and videos interleave by time. Rows without a file
 * path are skipped. The work runs inside fromCallable, so nothing is read before subscription, and
 * each subscription queries again.
 */
package app.core.local

import android.net.Uri
import android.provider.MediaStore
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import io.reactivex.Observable

/**
 * The pictures and videos kept on the device, read through MediaStore, for the device list. Each
 * comes as a wallpaper marked isFromLocalStorage whose id and url are its file path, newest first.
 * Only .mp4 videos are read, since WallpaperModel tells a video by that extension.
 */
object WallpaperDataProvider {

    /**
     * The order matters: query reads these columns by index 0, 1 and 2.
     */
    private val projection = arrayOf(
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.DATE_ADDED
    )

    /**
     * Emits the whole list once; it reads the storage, so subscribe on an IO scheduler. The
     * storage permission must be granted, otherwise the list is empty or the query fails.
     */
    fun loadLocalWallpapers(): Observable<List<WallpaperModel>> = Observable.fromCallable {
        val images = query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null)
        val videos = query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            MediaStore.MediaColumns.MIME_TYPE + " = ?",
            arrayOf("video/mp4")
        )
        (images + videos).sortedByDescending { it.lastUpdated }
    }

    private fun query(uri: Uri, selection: String?, selectionArgs: Array<String>?): List<WallpaperModel> {
        // A null cursor gives an empty list instead of an error.
        val cursor = App.instance.contentResolver.query(uri, projection, selection, selectionArgs, null)
            ?: return emptyList()
        // use closes the cursor even when reading a row throws.
        return cursor.use {
            val wallpapers = ArrayList<WallpaperModel>()
            // DATE_ADDED of 1,000 seconds becomes lastUpdated 1,000,000 ms, the unit the sort
            // compares.
            while (it.moveToNext()) {
                val path = it.getString(0) ?: continue
                // DATE_ADDED is in seconds.
                val wallpaper = WallpaperModel(id = path, name = it.getString(1), url = path, lastUpdated = it.getLong(2) * 1000)
                wallpaper.isFromLocalStorage = true
                wallpapers.add(wallpaper)
            }
            wallpapers
        }
    }
}
