package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.functions.Action;

/**
 * Rx action that clears the view model's page-loading flag when it runs.
 */
public final class ClearFlagAction implements Action {
    public final DetailViewModel viewModel;

    public ClearFlagAction(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public final void run() {
        this.viewModel.isLoadingPage = false;
    }
}
