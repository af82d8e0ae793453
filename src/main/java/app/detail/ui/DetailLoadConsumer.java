/*
 * Receives a loaded wallpaper list, puts it into the pager adapter when it is non-empty, and then
 * posts to loadingState whether anything arrived.
 */
package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class DetailLoadConsumer<T> implements Consumer<List<? extends WallpaperModel>> {
    public final DetailViewModel viewModel;

    public DetailLoadConsumer(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public final void accept(List<? extends WallpaperModel> list) {
        // An empty list leaves the adapter's current items in place, and the flag posted next then
        // reads false.
        if (!list.isEmpty()) {
            this.viewModel.pagerAdapter.setItems(list);
        }
        this.viewModel.loadingState.setValue(Boolean.valueOf(!list.isEmpty()));
    }
}
