/*
 * RxJava Action, run on completion, that ends the view model's loading state through
 * finishLoading.
 */
package app.list;

import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Action;

public final class ReloadTask implements Action {
    public final ListWallpaperViewModel viewModel;

    public ReloadTask(ListWallpaperViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.finishLoading();
    }
}
