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

public final class SearchResultsHandler<T> implements Consumer {
    public final SearchViewModel viewModel;
    public final long startTime;
    public final boolean replaceExisting;

    @Override
    public final void accept(final Object o) {
        Object o2;
        final List<WallpaperModel> list = (List<WallpaperModel>)(o2 = (List)o);
        // In time order each result is followed by its inverted copy, so 3 results become 6 items.
        if (this.viewModel.isSortByTime) {
            // Each result is followed by its inverted copy.
            o2 = new ArrayList();
            Intrinsics.checkNotNullExpressionValue(list, "res");
            for (final WallpaperModel wallpaperModel : list) {
                ((ArrayList)o2).add(wallpaperModel);
                ((ArrayList)o2).add(wallpaperModel.invert());
            }
        }
        // The page advances only when the list, after doubling, is non-empty.
        if (!((List)o2).isEmpty()) {
            ++this.viewModel.page;
        }
        else {
            TrackingHelper.INSTANCE.recordEventOnlyFirebase(SearchEvent.SearchNoResult);
        }
        // Metrics use the size before doubling, capped at 20, so 35 results log 20.
        TPMetricsLoggerHelper.INSTANCE.getCurrentEventSearch().size(Math.min(list.size(), 20)).loadTime(System.currentTimeMillis() - this.startTime).record();
        if (this.replaceExisting) {
            this.viewModel.pagingAdapter.replaceData((List)o2);
            final SearchViewModel viewModel = this.viewModel;
            viewModel.wallpapersSubject.onNext(viewModel.pagingAdapter.items);
        }
        else {
            // Appending keeps every item in allItems but shows and emits only those that pass
            // filterItems.
            final WallpaperFilterAdapter pagingAdapter = this.viewModel.pagingAdapter;
            Intrinsics.checkNotNullParameter(o2, "data");
            pagingAdapter.allItems.addAll((Collection)o2);
            o2 = pagingAdapter.filterItems((List)o2);
            pagingAdapter.appendData((List)o2);
            this.viewModel.wallpapersSubject.onNext((List)o2);
        }
        final SearchViewModel viewModel2 = this.viewModel;
        // Set after every batch, replace or append alike. After this, SearchLoadingConsumer no
        // longer calls refresh.
        viewModel2.isExhausted = true;
        // An empty favourites-only search falls back to loading trends.
        if (viewModel2.pagingAdapter.isEmpty() && this.viewModel.isFavoriteOnly) {
            SearchViewModel.loadTrends(this.viewModel);
        }
    }

    public SearchResultsHandler(final SearchViewModel viewModel, final long startTime, final boolean replaceExisting) {
        this.viewModel = viewModel;
        this.startTime = startTime;
        this.replaceExisting = replaceExisting;
    }
}
