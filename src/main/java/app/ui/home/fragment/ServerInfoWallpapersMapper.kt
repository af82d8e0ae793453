/*
 * An RxJava Function that turns a ServerInfoModel into one flat list: the view model's pending
 * wallpapers first, then the wallpapers of every entry whose country matches, in entry order. As a
 * side effect it stores the next default wallpaper page id in the view model's local storage.
 */
package app.ui.home.fragment

import app.config.AppConfig
import com.dravinor.hdvideo.wallpapers.data.model.ListWallpapersModel
import com.dravinor.hdvideo.wallpapers.data.model.ServerInfoModel
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel
import io.reactivex.functions.Function
import java.util.Locale

class ServerInfoWallpapersMapper(private val viewModel: MainFragmentViewModel) :
    Function<Any, Any> {
    override fun apply(res: Any): Any {
        // Throws ClassCastException if anything other than a ServerInfoModel arrives.
        res as ServerInfoModel

        val listWallpaperModels = ArrayList<ListWallpapersModel>()
        val language = AppConfig.language.lowercase(Locale.ENGLISH)
        val country = AppConfig.country.lowercase(Locale.ENGLISH)
        // An entry is kept when its country matches either the app language or the app country,
        // both lowercased, so "EN" and "en" match alike.
        listWallpaperModels.addAll(res.ServerInfo.filter {
            it.country == language || it.country == country
        })

        // With no match or a non-numeric pageId, the stored id just goes up by one, e.g. 3 becomes
        // 4.
        viewModel.localStorage.defaultWallPageId =
            listWallpaperModels.firstOrNull()?.pageId?.toIntOrNull() ?: viewModel.localStorage.defaultWallPageId+1

        val listWallSources = ArrayList<Any>()
        val listWalls = ArrayList<Any>()
        // Each matched entry's wallpapers are appended whole.
        for (wallpapers in listWallpaperModels) {
            listWalls.addAll(wallpapers.wallpapers)
        }
        // thêm pendingData vào TOP của listWall
        listWallSources.addAll(viewModel.pendingWallpapers)
        listWallSources.addAll(listWalls)
        return listWallSources
    }
}
