/*
 * On a successful local load, replaces the adapter's whole data set with the list, which is
 * filtered by ListWallpaperAdapter, and then ends the loading state.
 */
package app.list;

import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class LocalLoadSuccessConsumer<T> implements Consumer {
    public final ListWallpaperViewModel viewModel;

    @Override
    public void accept(Object o) {
        List list = (List) o;
        ListWallpaperAdapter loader = viewModel.loader;
        loader.replaceData(list);
        viewModel.finishLoading();
    }

    public LocalLoadSuccessConsumer(ListWallpaperViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
