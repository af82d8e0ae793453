/*
 * Handles a failed search request. It hides the load-more indicator and marks the search
 * exhausted. It loads trends when a favorite-only view has nothing to show. It logs the failure to
 * the search metrics with the time elapsed since startTime.
 */
package app.ui.search;

import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import io.reactivex.functions.Consumer;

public final class SearchErrorConsumer<T> implements Consumer {
    public final SearchViewModel viewModel;
    public final long startTime;

    @Override
    public final void accept(final Object o) {
        final Throwable t = (Throwable)o;
        this.viewModel.pagingAdapter.hideLoadMore();
        // Once exhausted, SearchLoadingConsumer skips its refresh on the next subscription.
        this.viewModel.isExhausted = true;
        if (this.viewModel.pagingAdapter.isEmpty() && this.viewModel.isFavoriteOnly) {
            SearchViewModel.loadTrends(this.viewModel);
        }
        // A size of -1 marks failure, since the success path logs min(result size, 20), which is
        // never negative.
        TPMetricsLoggerHelper.INSTANCE.getCurrentEventSearch().size(-1).loadTime(System.currentTimeMillis() - this.startTime).record();
    }

    public SearchErrorConsumer(final SearchViewModel viewModel, final long startTime) {
        this.viewModel = viewModel;
        this.startTime = startTime;
    }
}
