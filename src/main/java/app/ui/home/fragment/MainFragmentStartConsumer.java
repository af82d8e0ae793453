/*
 * Subscribe-time callback. When a disposable arrives and isRefreshing is false, it starts
 * refresh(false, false). After any consumer has set isRefreshing to true, later subscriptions do
 * nothing here.
 */
package app.ui.home.fragment;

import app.ui.base.viewmodel.BaseViewModel;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.functions.Consumer;

public final class MainFragmentStartConsumer<T> implements Consumer {
    public final MainFragmentViewModel viewModel;

    @Override
    public final void accept(Object disposable) {
        MainFragmentViewModel main = this.viewModel;
        if (!main.isRefreshing) {
            main.refresh(false, false);
        }
    }

    public MainFragmentStartConsumer(MainFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
