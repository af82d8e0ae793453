/*
 * Success callback that replaces the adapter's data with the emitted list, then ends loading and
 * sets isRefreshing to true.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class MainFragmentListConsumer<T> implements Consumer {
    public final MainFragmentViewModel viewModel;

    @Override
    public final void accept(Object list) {
        List it = (List) list;
        WallpaperAdapter adapter = this.viewModel.videoAdapter;
        // A null adapter skips the replace, but loading is still finished and the flag still set.
        if (adapter != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            adapter.replaceData(it);
        }
        this.viewModel.finishLoading();
        this.viewModel.isRefreshing = true;
    }

    public MainFragmentListConsumer(MainFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
