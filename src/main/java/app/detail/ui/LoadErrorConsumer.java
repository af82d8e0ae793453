/*
 * Error consumer for a page load that posts false to the view model's loadingState, so observers
 * see a failure the same way as an empty result.
 */
package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.functions.Consumer;

public final class LoadErrorConsumer<T> implements Consumer<Throwable> {
    public final DetailViewModel viewModel;

    public LoadErrorConsumer(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public final void accept(Throwable th) {
        this.viewModel.loadingState.setValue(Boolean.FALSE);
    }
}
