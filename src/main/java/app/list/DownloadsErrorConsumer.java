/*
 * An RxJava error callback for the wallpaper list's downloads that passes every failure, whatever
 * its type, to ListWallpaperViewModel.finishLoading without inspecting the Throwable.
 */
package app.list;

import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

public final class DownloadsErrorConsumer<T> implements Consumer<Throwable> {

    public final ListWallpaperViewModel viewModel;

    public DownloadsErrorConsumer(ListWallpaperViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        // Leaves loading unchanged, so a failed first load is refreshed again on the next
        // subscription.
        this.viewModel.finishLoading();
    }
}
