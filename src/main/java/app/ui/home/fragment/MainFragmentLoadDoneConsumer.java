/*
 * Callback that ignores its value, sets isRefreshing to true and then calls finishLoading. It sets
 * the flag before finishLoading, whereas the list and error consumers set it after.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.functions.Consumer;

public final class MainFragmentLoadDoneConsumer<T> implements Consumer {
    public final MainFragmentViewModel viewModel;

    @Override
    public final void accept(Object o) {
        MainFragmentViewModel main = this.viewModel;
        main.isRefreshing = true;
        main.finishLoading();
    }

    public MainFragmentLoadDoneConsumer(MainFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
