/*
 * Handles a loaded wallpaper list: the loader's data is replaced, the empty state is updated, and
 * loading is marked finished. Setting loading to true afterwards keeps the start-loading consumers
 * from calling refresh again.
 */
package app.list;

import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshWallpaperConsumer<T> implements Consumer {

    public final ListWallpaperViewModel viewModel;
    public final boolean refresh;

    public RefreshWallpaperConsumer(ListWallpaperViewModel viewModel, boolean refresh) {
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
        // On a refresh, a list of at least three rows minus one asks for more at once; for
        // example, a spanCount of 3 needs 8 items.
        if (this.refresh && res.size() >= this.viewModel.loader.spanCount * 3 - 1) {
            this.viewModel.loader.requestLoadMore();
        }

        this.viewModel.finishLoading();
        this.viewModel.loading = true;
    }
}
