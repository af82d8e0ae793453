/*
 * When loading local items fails, only ends the loading state through finishLoading and leaves the
 * adapter's data as it was.
 */
package app.list;

import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

public final class LocalLoadErrorConsumer<T> implements Consumer {
    public final ListWallpaperViewModel viewModel;

    @Override
    public void accept(Object o) {
        viewModel.finishLoading();
    }

    public LocalLoadErrorConsumer(ListWallpaperViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
