/*
 * An RxJava mapping function that turns each timer tick into the Single to subscribe to next, so a
 * search request is built only when a tick arrives.
 */
package app.ui.search;

import app.network.ApiEndpoints;

import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a timer tick to a search request built from the query, the stored gender and the current
 * page. When sorting by time, no request is made; a ResponseModel built from defaults is emitted
 * instead.
 */
public final class VideoSearchFetcher<T, R> implements Function {
    public final SearchViewModel searchViewModel;
    public final String query;

    public VideoSearchFetcher(SearchViewModel searchViewModel, String query) {
        this.searchViewModel = searchViewModel;
        this.query = query;
    }

    @Override
    public Object apply(Object obj) {
        // The tick is checked for null and then ignored.
        Intrinsics.checkNotNullParameter((Long) obj, "it");
        SearchViewModel searchViewModel = this.searchViewModel;
        Single single;
        // The page and the gender are read on each tick, so a change made before a tick is used by
        // that tick's request.
        if (!searchViewModel.isSortByTime) {
            String buildSearchUrl = ApiEndpoints.INSTANCE.buildSearchUrl(this.query, searchViewModel.localStorage.getGender(), this.searchViewModel.page);
            single = this.searchViewModel.apiClient.search(buildSearchUrl);
        } else {
            // This response comes back at once, with no network call.
            ResponseModel responseModel = new ResponseModel();
            SingleJust singleJust = new SingleJust(responseModel);
            Intrinsics.checkNotNullExpressionValue(singleJust, "Single.just(ResponseModel())");
            single = singleJust;
        }
        return single;
    }
}
