/*
 * Receives one page of wallpapers for the detail view model and appends it to the pager adapter.
 * Only a non-empty page counts as loaded: it records a LoadPage event and advances currentPage, so
 * an empty page leaves the counter for the next request unchanged.
 */
package app.detail.ui;

import app.ui.adapter.AbstractPagerAdapter;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.log.DetailEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;
import io.reactivex.functions.Consumer;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DetailPageLoadConsumer<T> implements Consumer<List> {
    public final DetailViewModel viewModel;

    public DetailPageLoadConsumer(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public final void accept(List list) {
        AbstractPagerAdapter<WallpaperModel, ViewBindingHolder> abstractPagerAdapter = this.viewModel.pagerAdapter;
        Intrinsics.checkNotNullExpressionValue(list, "res");
        abstractPagerAdapter.appendItems(list);
        if (!list.isEmpty()) {
            TrackingHelper.INSTANCE.recordEvent(DetailEvent.LoadPage);
            // For example, page 3 returning 20 items moves currentPage to 4, while an empty page
            // keeps it at 3 and appends nothing.
            this.viewModel.currentPage++;
        }
        // isLoadingPage is cleared either way, and loadingState gets whether any items arrived.
        this.viewModel.isLoadingPage = false;
        this.viewModel.loadingState.setValue(Boolean.valueOf(!list.isEmpty()));
    }
}
