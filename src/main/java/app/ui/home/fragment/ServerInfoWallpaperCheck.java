/*
 * Consumer of a ServerInfoModel that sets the fetcher's view model isLoading to true. This happens
 * only when the first server entry has a non-null, non-empty wallpaper collection.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.data.model.ListWallpapersModel;
import com.dravinor.hdvideo.wallpapers.data.model.ServerInfoModel;

import java.util.Collection;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;

public final class ServerInfoWallpaperCheck<T> implements Consumer {
    public final WallpaperPageFetcher listener;

    public ServerInfoWallpaperCheck(WallpaperPageFetcher fetcher) {
        this.listener = fetcher;
    }

    @Override
    public void accept(Object serverInfoModel) {
        // No entries, a null collection or an empty collection leave isLoading as it was, and this
        // code never sets it to false.
        ListWallpapersModel model = CollectionsKt.firstOrNull(((ServerInfoModel) serverInfoModel).getServerInfo());
        if (model != null) {
            Collection list = model.getWallpapers();
            if (list != null) {
                // true ^ isEmpty() equals !isEmpty().
                if (true ^ list.isEmpty()) {
                    this.listener.viewModel.isLoading = true;
                }
            }
        }
    }
}
