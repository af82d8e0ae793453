/*
 * Calls refresh(false, false) on the main view model for each value unless a refresh is already
 * running, so a value that arrives mid-refresh does nothing.
 */
package app.ui.home.fragment;

import app.ui.base.viewmodel.BaseViewModel;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.functions.Consumer;

public final class MainLoadingConsumer<T> implements Consumer {
    public final MainFragmentViewModel viewModel;

    @Override
    public void accept(Object o) {
        MainFragmentViewModel viewModel = this.viewModel;
        if (!viewModel.isRefreshing) {
            viewModel.refresh(false, false);
        }
    }

    public MainLoadingConsumer(MainFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
