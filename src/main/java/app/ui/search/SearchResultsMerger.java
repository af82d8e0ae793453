package app.ui.search;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.BiFunction;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Merges a page of wallpapers with videos, placing one video after every videoInterval wallpapers.
 */
public final class SearchResultsMerger<T1, T2, R> implements BiFunction {
    public final SearchViewModel viewModel;

    @Override
    public final Object apply(final Object wallpaperPage, final Object videoPage) {
        List wallpapers = (List)wallpaperPage;
        final List videos = (List)videoPage;
        Intrinsics.checkNotNullParameter(wallpapers, "wallpapers");
        Intrinsics.checkNotNullParameter(videos, "videos");
        final SearchViewModel viewModel = this.viewModel;
        List result = CollectionsKt.plus(viewModel.pagingAdapter.pendingVideos, videos);
        final WallpaperFilterAdapter pagingAdapter = viewModel.pagingAdapter;
        // The pending list is cleared before merging. Leftover videos are carried to the next page
        // only by the branch further down.
        final EmptyList emptyList = EmptyList.INSTANCE;
        Intrinsics.checkNotNullParameter(emptyList, "<set-?>");
        pagingAdapter.pendingVideos = emptyList;
        final List allVideos = result;
        // With no videos, the wallpapers come back unchanged. With videos but no wallpapers, result
        // is returned as is.
        if (!allVideos.isEmpty()) {
            if (!wallpapers.isEmpty()) {
                // Insert one video after every videoInterval wallpapers.
                final List merged = new ArrayList();
                result = merged;
                final int size = allVideos.size();
                // videoInterval must not be zero, or the division and modulo below throw
                // ArithmeticException.
                final int videoInterval = viewModel.pagingAdapter.videoInterval;
                final Iterator iterator = wallpapers.iterator();
                int lastVideo = -1;
                int index = 0;
                while (iterator.hasNext()) {
                    final Object wallpaper = iterator.next();
                    final int next = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    merged.add((WallpaperModel)wallpaper);
                    final int videoIndex = index / videoInterval;
                    // For example, with 6 wallpapers W0-W5, videoInterval = 3 and videos V0-V2, the
                    // result is W0 W1 W2 V0 W3 W4 W5 V1, and lastVideo ends at 1.
                    if (videoIndex < size && next % videoInterval == 0) {
                        merged.add(allVideos.get(videoIndex));
                        lastVideo = videoIndex;
                    }
                    index = next;
                }
                // Leftover videos are appended now or kept for the next page.
                final int firstLeftover = lastVideo + 1;
                // In that example firstLeftover = 2 < 3, so V2 is appended when neither response
                // has a next page. Otherwise V2 is kept in pendingVideos for the
                // next page.
                if (firstLeftover < size) {
                    if (!pagingAdapter.videoHasNext && !pagingAdapter.photoHasNext) {
                        int i = firstLeftover;
                        while (i < size) {
                            merged.add(allVideos.get(i));
                            ++i;
                        }
                    }
                    else {
                        final List subList = allVideos.subList(firstLeftover, size);
                        Intrinsics.checkNotNullParameter(subList, "<set-?>");
                        pagingAdapter.pendingVideos = subList;
                    }
                }
            }
            wallpapers = result;
        }
        return wallpapers;
    }

    public SearchResultsMerger(final SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
