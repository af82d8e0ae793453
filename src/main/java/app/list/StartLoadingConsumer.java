/*
 * Subscription hook that ignores the subscription it receives and calls the view model's
 * refresh(false, true) only while loading is false. The flag stays false until a load consumer
 * records a result.
 */
package app.list;

import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;

import app.ui.base.viewmodel.BaseViewModel;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

public final class StartLoadingConsumer<T> implements Consumer<Subscription> {

    public final ListWallpaperViewModel viewModel;

    public StartLoadingConsumer(ListWallpaperViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Subscription subscription) {

        if (!this.viewModel.loading) {
            this.viewModel.refresh(false, true);
        }
    }
}
