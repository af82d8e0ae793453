/*
 * Pushes each received wallpaper list into the view model's paging adapter, whose replaceData
 * keeps the full list and shows the part matching the current filter.
 */
package app.ui.search;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SuggestionsConsumer<T> implements Consumer {
    public final SearchViewModel searchViewModel;

    public SuggestionsConsumer(SearchViewModel searchViewModel) {
        this.searchViewModel = searchViewModel;
    }

    @Override
    public void accept(Object obj) {
        List<WallpaperModel> list = (List) obj;
        WallpaperFilterAdapter wallpaperFilterAdapter = this.searchViewModel.pagingAdapter;
        // A null list fails this check before the adapter is touched, so the previous data stays
        // on screen.
        Intrinsics.checkNotNullExpressionValue(list, "it");
        wallpaperFilterAdapter.replaceData(list);
    }
}
