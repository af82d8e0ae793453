package app.main.callbacks;

import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel;

public final class HideLoadingOnErrorConsumer<T> implements t.a.w.c {
    public final MainViewModel viewModel;

    @Override
    public final void accept(Object o) {
        // The argument is ignored; any value received sets configReady to false.
        this.viewModel.configReady.m(Boolean.FALSE);
    }

    public HideLoadingOnErrorConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
