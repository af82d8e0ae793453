/*
 * Maps each incoming Long, whose value is unused, to a remote suggestion request built from the
 * query, the stored gender and the current page.
 */
package app.ui.search;

import app.network.ApiEndpoints;

import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class SuggestionRemoteFetcher<T, R> implements Function {
    public final SearchViewModel searchViewModel;
    public final String query;

    public SuggestionRemoteFetcher(SearchViewModel searchViewModel, String query) {
        this.searchViewModel = searchViewModel;
        this.query = query;
    }

    @Override
    public Object apply(Object obj) {
        Intrinsics.checkNotNullParameter((Long) obj, "it");
        SearchViewModel searchViewModel = this.searchViewModel;
        // Unlike the cached fetcher, passes true as the builder's last flag and calls
        // searchSuggest with no cache duration.
        return searchViewModel.apiClient.searchSuggest(ApiEndpoints.INSTANCE.buildSuggestUrl(this.query, searchViewModel.localStorage.getGender(), this.searchViewModel.page, true));
    }
}
