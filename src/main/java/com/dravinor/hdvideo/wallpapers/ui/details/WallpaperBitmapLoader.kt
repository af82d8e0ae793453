/*
 * Turns a wallpaper into a screen-sized bitmap and applies it through WallpaperSetter, returning
 * whether the set succeeded. setWallpaper runs it on the io scheduler, so waiting on the download
 * with get() and decoding stay off the main thread. Local items load through ImageLoader with a
 * screen-size override, while remote ones are downloaded to a file and decoded in two passes.
 */
package com.dravinor.hdvideo.wallpapers.ui.details

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.wallpaper.ImageLoader
import app.config.ScreenInfo
import app.wallpaper.WallpaperSetter
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import io.reactivex.functions.Function

class WallpaperBitmapLoader(
    private val target: WallpaperSetter.SetTarget,
    private val wallpaper: WallpaperModel,
) : Function<WallpaperModel, Boolean> {

    override fun apply(item: WallpaperModel): Boolean {
        val wallpaperBitmap: Bitmap = if (item.isFromLocalStorage) {
            val imagePath = item.url ?: ""
            val options = RequestOptions()
            options.override(ScreenInfo.getScreenWidth(), ScreenInfo.getScreenHeight())
            options.skipMemoryCache(true)
            options.diskCacheStrategy(DiskCacheStrategy.ALL)
            ImageLoader.loadBitmap(imagePath, options)
        } else {
            val url = item.toUrl(false, false)
            val imagePath = ImageLoader.downloadFile(url).get().path
            val reqWidth = ScreenInfo.getScreenWidth()
            val reqHeight = ScreenInfo.getScreenHeight()
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // The first pass only reads dimensions into outWidth and outHeight, without building a
            // bitmap.
            BitmapFactory.decodeFile(imagePath, options)
            // Largest power of two that keeps both sides at least the screen size
            var sampleSize = 1
            if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
                val halfHeight = options.outHeight / 2
                val halfWidth = options.outWidth / 2
                // Screen 1080x1920 and image 4320x7680 give halves 2160x3840; sampleSize goes 1 to
                // 2 to 4, then 540 < 1080 stops it, decoding at 1080x1920.
                while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth) {
                    sampleSize *= 2
                }
            }
            options.inSampleSize = sampleSize
            options.inJustDecodeBounds = false
            BitmapFactory.decodeFile(imagePath, options)
        }
        return WallpaperSetter.setWallpaper(wallpaperBitmap, target, wallpaper)
    }
}
