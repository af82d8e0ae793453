package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import java.util.List;

public final class MainFragmentListConsumer<T> implements t.a.w.c {
    public final MainFragmentViewModel viewModel;

    @Override
    public final void accept(Object list) {
        List it = (List) list;
        WallpaperAdapter adapter = this.viewModel.videoAdapter;
        // A null adapter skips the data update, but loading still finishes and isRefreshing is
        // still set.
        if (adapter != null) {
            j.x.c.j_2.d(it, "it");
            // Replaces the current items; it never appends.
            adapter.replaceData(it);
        }
        this.viewModel.finishLoading();
        this.viewModel.isRefreshing = true;
    }

    public MainFragmentListConsumer(MainFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
