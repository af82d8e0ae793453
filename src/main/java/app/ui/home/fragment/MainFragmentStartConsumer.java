package app.ui.home.fragment;

import app.ui.base.viewmodel.BaseViewModel;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

public final class MainFragmentStartConsumer<T> implements t.a.w.c {
    public final MainFragmentViewModel viewModel;

    @Override
    public final void accept(Object disposable) {
        MainFragmentViewModel main = this.viewModel;
        // Refreshes on subscribe only while isRefreshing is false; the load consumers here set it
        // true when they finish.
        if (!main.isRefreshing) {
            BaseViewModel.refresh$default(main, false, false, 3, null);
        }
    }

    public MainFragmentStartConsumer(MainFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
