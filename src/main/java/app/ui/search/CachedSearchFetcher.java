/*
 * Maps each incoming Long, whose value is unused, to a cached API request: the favourites URL for
 * the stored gender when only favourites are wanted, otherwise a cached search URL built from the
 * query, gender and current page.
 */
package app.ui.search;

import app.network.ApiEndpoints;

import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class CachedSearchFetcher<T, R> implements Function {
    public final SearchViewModel searchViewModel;
    public final String query;

    public CachedSearchFetcher(SearchViewModel searchViewModel, String query) {
        this.searchViewModel = searchViewModel;
        this.query = query;
    }

    @Override
    public Object apply(Object obj) {
        // The Long only triggers the request and is used for nothing beyond this non-null check.
        Intrinsics.checkNotNullParameter((Long) obj, "it");
        SearchViewModel searchViewModel = this.searchViewModel;
        String url;
        if (searchViewModel.isFavoriteOnly) {
            ApiEndpoints endpoints = ApiEndpoints.INSTANCE;
            String gender = searchViewModel.localStorage.getGender();
            Intrinsics.checkNotNullParameter(gender, "gender");
            url = endpoints.withGender(endpoints.favoritesUrl, gender);
        } else {
            // Passes false as the builder's last flag; the suggestion fetcher passes true in the
            // same place.
            url = ApiEndpoints.INSTANCE.buildCachedSearchUrl(this.query, searchViewModel.localStorage.getGender(), this.searchViewModel.page, false);
        }
        // Favorites are cached for one hour
        return searchViewModel.apiClient.getCachedSearch(url, searchViewModel.isFavoriteOnly ? 3600000L : searchViewModel.cacheDurationMs);
    }
}
