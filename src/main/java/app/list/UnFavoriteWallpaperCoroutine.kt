/*
 * Marks one wallpaper as not favorite through the view model's database DAO; the call must run
 * inside a coroutine.
 */
package app.list

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel

class UnFavoriteWallpaperCoroutine(private val viewModel: ListWallpaperViewModel, private val wallpaper: WallpaperModel) {

    suspend fun unFavorite() {
        viewModel.database.wallpaperDao().updateFavorite(false, wallpaper.id)
    }
}
