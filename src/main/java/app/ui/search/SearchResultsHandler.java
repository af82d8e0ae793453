package app.ui.search;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.log.SearchEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

/**
 * Handles a successful page of wallpaper search results. It can pair each item with its inverted
 * copy, and it advances the page counter when anything came back. After logging metrics, it
 * replaces or appends to the paging adapter and publishes the result to wallpapersSubject. It then
 * marks the search exhausted and loads trends for an empty favorite-only view.
 */
public final class SearchResultsHandler<T> implements Consumer {
    public final SearchViewModel viewModel;
    public final long startTime;
    public final boolean replaceExisting;

    @Override
    public final void accept(final Object res) {
        Object items;
        final List<WallpaperModel> list = (List<WallpaperModel>)(items = (List)res);
        if (this.viewModel.isSortByTime) {
            // Each result is followed by its inverted copy.
            items = new ArrayList();
            // For example, [A, B] becomes [A, invert(A), B, invert(B)].
            Intrinsics.checkNotNullExpressionValue(list, "res");
            for (final WallpaperModel wallpaperModel : list) {
                ((ArrayList)items).add(wallpaperModel);
                ((ArrayList)items).add(wallpaperModel.invert());
            }
        }
        if (!((List)items).isEmpty()) {
            // The page only advances when there are items, so an empty response leaves the page
            // number unchanged for the next request.
            ++this.viewModel.page;
        }
        else {
            TrackingHelper.INSTANCE.recordEventOnlyFirebase(SearchEvent.SearchNoResult);
        }
        // Logs the raw response size, not the doubled list, capped at 20; for example, 8 results
        // sorted by time give 16 items but log 8.
        TPMetricsLoggerHelper.INSTANCE.getCurrentEventSearch().size(Math.min(list.size(), 20)).loadTime(System.currentTimeMillis() - this.startTime).record();
        if (this.replaceExisting) {
            this.viewModel.pagingAdapter.replaceData((List)items);
            final SearchViewModel viewModel = this.viewModel;
            // After a replace, the adapter's whole item list is published.
            viewModel.wallpapersSubject.onNext(viewModel.pagingAdapter.items);
        }
        else {
            final WallpaperFilterAdapter pagingAdapter = this.viewModel.pagingAdapter;
            Intrinsics.checkNotNullParameter(items, "data");
            // allItems keeps every received item, while only the filtered subset is appended and
            // published, and only for this page.
            pagingAdapter.allItems.addAll((Collection)items);
            items = pagingAdapter.filterItems((List)items);
            pagingAdapter.appendData((List)items);
            this.viewModel.wallpapersSubject.onNext((List)items);
        }
        final SearchViewModel viewModel = this.viewModel;
        // Also set on success, so SearchLoadingConsumer skips refreshing on the next subscription.
        viewModel.isExhausted = true;
        if (viewModel.pagingAdapter.isEmpty() && this.viewModel.isFavoriteOnly) {
            SearchViewModel.loadTrends(this.viewModel);
        }
    }

    public SearchResultsHandler(final SearchViewModel viewModel, final long startTime, final boolean replaceExisting) {
        this.viewModel = viewModel;
        this.startTime = startTime;
        this.replaceExisting = replaceExisting;
    }
}
