/*
 * Unwraps a paging response: records its hasNext flag on the paging adapter as photoHasNext and
 * passes the data list on down the stream.
 */
package app.ui.search;

import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ResultsPageMapper<T, R> implements Function {
    public final SearchViewModel searchViewModel;

    public ResultsPageMapper(SearchViewModel searchViewModel) {
        this.searchViewModel = searchViewModel;
    }

    @Override
    public Object apply(Object obj) {
        ResponseModel responseModel = (ResponseModel) obj;
        Intrinsics.checkNotNullParameter(responseModel, "it");
        // Stored as a side effect of mapping; WallpaperFilterAdapter.filterItems reads this flag
        // to set load-more in MIX and PHOTO modes.
        this.searchViewModel.pagingAdapter.photoHasNext = responseModel.getHasNext();
        return responseModel.getData();
    }
}
