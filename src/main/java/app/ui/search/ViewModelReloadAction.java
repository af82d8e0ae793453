package app.ui.search;

import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

/**
 * Runs the search view model's finishLoading when the stream completes or ends, and does nothing
 * else.
 */
public final class ViewModelReloadAction implements io.reactivex.functions.Action {
    public final SearchViewModel viewModel;

    @Override
    public final void run() {
        this.viewModel.finishLoading();
    }

    public ViewModelReloadAction(final SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
