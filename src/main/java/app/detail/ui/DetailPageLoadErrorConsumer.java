/*
 * An RxJava error callback for detail page loads: whatever Throwable arrives, it ends the
 * DetailViewModel's page loading and is otherwise ignored, keeping no state but the view model it
 * was given.
 */
package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;
import io.reactivex.functions.Consumer;

/**
 * On load failure, clears isLoadingPage and reports false to loadingState, as an empty page does.
 */
public final class DetailPageLoadErrorConsumer<T> implements Consumer<Throwable> {
    public final DetailViewModel viewModel;

    public DetailPageLoadErrorConsumer(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public final void accept(Throwable th) {
        this.viewModel.isLoadingPage = false;
        this.viewModel.loadingState.setValue(Boolean.FALSE);
    }
}
