/*
 * Error callback for the home list load. It ignores the error value, hides the load-more
 * indicator, ends loading and sets isRefreshing.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.services.log.DataEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.functions.Consumer;

public final class MainFragmentErrorConsumer<T> implements Consumer {
    public final MainFragmentViewModel viewModel;

    @Override
    public final void accept(Object o) {
        this.viewModel.videoAdapter.hideLoadMore();
        // Only when the adapter holds nothing does it record LoadHomePageFail and start
        // subscribeToWallpapers. A list that already has items is left as it is.
        if (this.viewModel.videoAdapter.isEmpty()) {
            TrackingHelper.INSTANCE.recordEvent(DataEvent.LoadHomePageFail);
            MainFragmentViewModel.subscribeToWallpapers(this.viewModel);
        }
        this.viewModel.finishLoading();
        // Once this is true, MainFragmentStartConsumer no longer starts refresh(false, false).
        this.viewModel.isRefreshing = true;
    }

    public MainFragmentErrorConsumer(MainFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
