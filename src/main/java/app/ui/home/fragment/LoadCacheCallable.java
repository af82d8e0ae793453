/*
 * Callable that builds the list from stored data alone. It passes the loadVideos and loadImages
 * results to mergeWithAds with the third argument true.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import java.util.concurrent.Callable;

public final class LoadCacheCallable<V> implements Callable {
    public final MainFragmentViewModel viewModel;

    public LoadCacheCallable(MainFragmentViewModel main) {
        this.viewModel = main;
    }

    @Override
    public Object call() {
        MainFragmentViewModel main = this.viewModel;
        return main.mergeWithAds(MainFragmentViewModel.loadVideos(main), MainFragmentViewModel.loadImages(this.viewModel), true);
    }
}
