/*
 * Error callback for a video download. It ignores the error and removes the key given at
 * construction from downloadingVideos, since a failed download emits no key of its own.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.functions.Consumer;

public final class RemovePendingOnErrorConsumer<T> implements Consumer {
    public final MainFragmentViewModel viewModel;
    public final String key;

    public RemovePendingOnErrorConsumer(MainFragmentViewModel main, String key) {
        this.viewModel = main;
        this.key = key;
    }

    @Override
    public final void accept(Object th) {
        this.viewModel.downloadingVideos.remove(this.key);
    }
}
