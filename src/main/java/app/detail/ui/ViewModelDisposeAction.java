/*
 * Rx action that calls finishLoading on the view model captured at construction each time it runs.
 */
package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.functions.Action;

public final class ViewModelDisposeAction implements Action {
    public final DetailViewModel viewModel;

    public ViewModelDisposeAction(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public final void run() {
        this.viewModel.finishLoading();
    }
}
