/*
 * Builds implicit intents. Sharing goes through a chooser from the given activity with a
 * FileProvider content URI, while links and store pages start from App.instance in a new task. The
 * share calls report failure as false; openUrl and openStore return nothing.
 */
package app.ui.clicks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import java.io.File

/**
 * Sharing wallpaper files and opening links and store pages in other apps.
 */
object ShareHelper {

    /**
     * Shares a downloaded wallpaper: its full video or full image file. Returns false when there
     * is no activity or file or no way to share it.
     */
    @JvmStatic
    fun share(activity: Activity?, wallpaper: WallpaperModel): Boolean =
        shareFile(activity, if (wallpaper.isVideo) wallpaper.pathCacheFullVideo else wallpaper.pathCacheFull, wallpaper.isVideo)

    /**
     * Shares a wallpaper from the device storage, whose url is its file path.
     */
    @JvmStatic
    fun shareWallpaper(activity: Activity?, wallpaper: WallpaperModel): Boolean =
        shareFile(activity, wallpaper.url, wallpaper.isVideo)

    // The file goes out as a content URI of the app's FileProvider, "<package>.provider".
    private fun shareFile(activity: Activity?, path: String?, isVideo: Boolean): Boolean {
        if (activity == null || path == null) {
            return false
        }
        val file = File(path)
        // A path that points at a file not on disk counts as not shareable.
        if (!file.exists()) {
            return false
        }
        return try {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths; the catch turns that, or a failed start, into false.
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
            val intent = Intent(Intent.ACTION_SEND)
                .setType(if (isVideo) "video/*" else "image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(intent, null))
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A link with a scheme opens as a URL; anything else is taken as a package name and opens its
     * store page.
     */
    @JvmStatic
    fun openLink(link: String) {
        if (link.contains("://")) {
            openUrl(link)
        } else {
            openStore(link)
        }
    }

    @JvmStatic
    fun openUrl(url: String) {
        start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** The store app's page for [packageName]. */
    @JvmStatic
    fun openStore(packageName: String) {
        start(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }

    private fun start(intent: Intent) {
        // Starting an activity from a context that isn't an activity needs FLAG_ACTIVITY_NEW_TASK.
        App.instance.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
