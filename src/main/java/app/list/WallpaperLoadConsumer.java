/*
 * Applies a loaded list to the view model: the loader data is replaced, the empty state is
 * refreshed, and loading is finished. Loading is then set to true so later subscriptions skip the
 * initial refresh.
 */
package app.list;

import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperLoadConsumer<T> implements Consumer {

    public final ListWallpaperViewModel viewModel;
    public final boolean refresh;

    public WallpaperLoadConsumer(ListWallpaperViewModel viewModel, boolean refresh) {
        this.viewModel = viewModel;
        this.refresh = refresh;
    }

    @Override
    public void accept(Object result) {
        List res = (List) result;

        Intrinsics.checkNotNullExpressionValue(res, "res");
        this.viewModel.loader.replaceData(res);
        this.viewModel.updateEmptyState(
                res);
        // This runs only on refresh: 3 × spanCount − 1 or more items trigger an extra load, so a
        // spanCount of 2 needs 5 items.
        if (this.refresh && res.size() >= this.viewModel.loader.spanCount * 3 - 1) {
            this.viewModel.loader.requestLoadMore();
        }

        this.viewModel.finishLoading();
        this.viewModel.loading = true;
    }
}
