/*
 * Stands in a locally built wallpaper page for an empty server response, once per loading cycle.
 * The flag it sets also makes WallpaperPageFetcher stop using its regional fallback.
 */
package app.ui.home.fragment

import app.config.AppConfig
import com.dravinor.hdvideo.wallpapers.data.model.ServerInfoModel
import com.dravinor.hdvideo.wallpapers.data.model.ListWallpapersModel
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel
import io.reactivex.functions.Function
import java.util.Locale

class ServerInfoMapper(val parent: WallpaperPageFetcher) : Function<ServerInfoModel, ServerInfoModel> {

    override fun apply(res: ServerInfoModel): ServerInfoModel {
        // Empty means no entries, or a first entry whose wallpapers list is empty; a null
        // wallpapers list does not count as empty.
        return if (res.ServerInfo.isEmpty() || res.ServerInfo.firstOrNull()?.wallpapers?.isEmpty() == true) {
            // If the fallback has already been applied, the empty response passes through
            // unchanged.
            if (parent.viewModel.isLoading) {
                return res
            }
            val serverInfoModel = ServerInfoModel()
            parent.viewModel.isLoading = true
            val listWallpapersModel = ListWallpapersModel()
            listWallpapersModel.country = AppConfig.country.lowercase(Locale.ENGLISH)
            listWallpapersModel.wallpapers = MainFragmentViewModel.loadImages(parent.viewModel)
            // Page id is one past the stored default, for example 4 becomes "5".
            listWallpapersModel.pageId = (parent.viewModel.localStorage.defaultWallPageId + 1).toString()
            serverInfoModel.ServerInfo = mutableListOf(listWallpapersModel)
            serverInfoModel
        } else {
            res
        }
    }
}
