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
    public final Object apply(final Object o, final Object o2) {
        List list = (List)o;
        final List list2 = (List)o2;
        Intrinsics.checkNotNullParameter(list, "wallpapers");
        Intrinsics.checkNotNullParameter(list2, "videos");
        final SearchViewModel viewModel = this.viewModel;
        List list3 = CollectionsKt.plus(viewModel.pagingAdapter.pendingVideos, list2);
        final WallpaperFilterAdapter pagingAdapter = viewModel.pagingAdapter;
        // The pending list is cleared before merging. Leftover videos are carried to the next page
        // only by the branch further down.
        final EmptyList emptyList = EmptyList.INSTANCE;
        Intrinsics.checkNotNullParameter(emptyList, "<set-?>");
        pagingAdapter.pendingVideos = emptyList;
        final List list4 = list3;
        // With no videos, the wallpapers come back unchanged. With videos but no wallpapers, list3
        // is returned as is.
        if (!list4.isEmpty()) {
            if (!list.isEmpty()) {
                // Insert one video after every videoInterval wallpapers.
                final List list5 = new ArrayList();
                list3 = list5;
                final int size = list4.size();
                // videoInterval must not be zero, or the division and modulo below throw
                // ArithmeticException.
                final int videoInterval = viewModel.pagingAdapter.videoInterval;
                final Iterator iterator = list.iterator();
                int n2 = -1;
                int index = 0;
                while (iterator.hasNext()) {
                    final Object o3 = iterator.next();
                    final int n = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    list5.add((WallpaperModel)o3);
                    final int n3 = index / videoInterval;
                    // For example, with 6 wallpapers W0-W5, videoInterval = 3 and videos V0-V2, the
                    // result is W0 W1 W2 V0 W3 W4 W5 V1, and n2 ends at 1.
                    if (n3 < size && n % videoInterval == 0) {
                        list5.add(list4.get(n3));
                        n2 = n3;
                    }
                    index = n;
                }
                // Leftover videos are appended now or kept for the next page.
                final int n4 = n2 + 1;
                // In that example n4 = 2 < 3, so V2 is appended when neither response has a
                // next page. Otherwise V2 is kept in pendingVideos for the
                // next page.
                if (n4 < size) {
                    final WallpaperFilterAdapter pagingAdapter2 = viewModel.pagingAdapter;
                    if (!pagingAdapter2.videoHasNext && !pagingAdapter2.photoHasNext) {
                        int i = n4;
                        while (i < size) {
                            list5.add(list4.get(i));
                            ++i;
                        }
                    }
                    else {
                        final List subList = list4.subList(n4, size);
                        Intrinsics.checkNotNullParameter(subList, "<set-?>");
                        pagingAdapter2.pendingVideos = subList;
                    }
                }
            }
            list = list3;
        }
        return list;
    }

    public SearchResultsMerger(final SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
