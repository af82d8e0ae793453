/*
 * Only memory is freed; disk caches and the app's own files are left as they are.
 */
package app.core.cleanup

import com.bumptech.glide.Glide
import com.dravinor.hdvideo.wallpapers.App

object ResourceCleaner {

    /**
     * Frees the images Glide keeps in memory. Call it on the main thread.
     */
    fun clear() {
        Glide.get(App.instance).clearMemory()
    }
}
