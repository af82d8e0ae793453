/*
 * Runs when a Disposable is handed over and ignores it. It calls refresh(false, true) only while
 * the view model's loading flag is false, which holds until a load consumer stores a result.
 */
package app.list;

import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;

import app.ui.base.viewmodel.BaseViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class StartLoadingDisposableConsumer<T> implements Consumer<Disposable> {

    public final ListWallpaperViewModel viewModel;

    public StartLoadingDisposableConsumer(ListWallpaperViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {

        if (!this.viewModel.loading) {
            this.viewModel.refresh(false, true);
        }
    }
}
