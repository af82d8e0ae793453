/*
 * Success callback for a video download. It removes the emitted key from downloadingVideos and
 * then asks the adapter to schedule a playback check.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.functions.Consumer;

public final class RemoveFromPendingConsumer<T> implements Consumer {
    public final MainFragmentViewModel viewModel;

    @Override
    public final void accept(Object str) {
        // Removal comes before the check, so the check runs with this key already gone.
        this.viewModel.downloadingVideos.remove((String) str);
        this.viewModel.videoAdapter.schedulePlaybackCheck();
    }

    public RemoveFromPendingConsumer(MainFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
