package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import java.util.List;

public final class MainFragmentSuccessConsumer<T> implements t.a.w.c {
    public final MainFragmentViewModel viewModel;

    @Override
    public final void accept(Object o) {
        // Expects a pair: the first value is a Boolean replace flag and the second is the item
        // list.
        j.j_2 pair = (j.j_2) o;
        ((t.a.a0.a) this.viewModel.wallpapersSubject).c(pair.b_5);
        // True replaces the adapter's data; false appends to it.
        if ((Boolean) pair.a_4) {
            this.viewModel.videoAdapter.replaceData((List) pair.b_5);
        } else {
            this.viewModel.videoAdapter.appendData((List) pair.b_5);
        }
        this.viewModel.finishLoading();
        MainFragmentViewModel main = this.viewModel;
        main.isRefreshing = true;
        // If the adapter is still empty after loading, fall back to the wallpaper subscription.
        if (main.videoAdapter.isDataEmpty()) {
            MainFragmentViewModel.subscribeToWallpapers(this.viewModel);
        }
    }

    public MainFragmentSuccessConsumer(MainFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
