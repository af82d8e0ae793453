/*
 * Callable that returns stored videos from loadVideos when hasMore is false, flipping the flag
 * first. Otherwise it returns a new empty list.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class EmptyOrFirstPageCallable<V> implements Callable {
    public final MainFragmentViewModel viewModel;

    public EmptyOrFirstPageCallable(MainFragmentViewModel main) {
        this.viewModel = main;
    }

    @Override
    public Object call() {
        MainFragmentViewModel main = this.viewModel;
        List list;
        // Because the flag is set before loading, later calls get an empty list until hasMore is
        // reset.
        if (!main.hasMore) {
            main.hasMore = true;
            list = MainFragmentViewModel.loadVideos(main);
        } else {
            list = new ArrayList<>();
        }
        return list;
    }
}
