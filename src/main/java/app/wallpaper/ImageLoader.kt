package app.wallpaper

import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dravinor.hdvideo.wallpapers.App
import java.io.File
import java.util.concurrent.Future

/**
 * Glide loads that run outside a view: files into Glide's disk cache and decoded bitmaps. The
 * bitmap loads block, so they must run off the main thread.
 */
object ImageLoader {
    /** Downloads the URL into Glide's disk cache; the future gives the cached file. */
    @JvmStatic
    fun downloadFile(url: String): Future<File> = Glide.with(App.getAppContext()).downloadOnly().load(url).submit()

    /** Decodes the image at a URL or path with the given options. */
    @JvmStatic
    fun loadBitmap(path: String, options: RequestOptions): Bitmap =
        Glide.with(App.getAppContext()).asBitmap().load(path).apply(options).submit().get()

    /** Decodes the image of a content or file URI to fit the size, the screen size by default. */
    @JvmStatic
    @JvmOverloads
    fun loadBitmap(
        uri: Uri,
        width: Int = App.getAppContext().resources.displayMetrics.widthPixels,
        height: Int = App.getAppContext().resources.displayMetrics.heightPixels
    ): Bitmap? = Glide.with(App.getAppContext()).asBitmap().load(uri).submit(width, height).get()
}
