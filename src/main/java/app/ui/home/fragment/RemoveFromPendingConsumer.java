package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

public final class RemoveFromPendingConsumer<T> implements t.a.w.c {
    public final MainFragmentViewModel viewModel;

    @Override
    public final void accept(Object str) {
        // Frees the id for another download, then asks the adapter to recheck playback.
        this.viewModel.downloadingVideos.remove((String) str);
        this.viewModel.videoAdapter.schedulePlaybackCheck();
    }

    public RemoveFromPendingConsumer(MainFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
