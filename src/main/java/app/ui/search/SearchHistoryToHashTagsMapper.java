/*
 * Turns stored search-history rows into HashTags items for the tag list, marking each one as
 * history. It is stateless, so the single INSTANCE is shared by all callers.
 */
package app.ui.search;

import com.dravinor.hdvideo.wallpapers.data.model.HashTags;
import com.dravinor.hdvideo.wallpapers.data.model.SearchHistoryModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

public final class SearchHistoryToHashTagsMapper<T, R> implements Function {
    public static final SearchHistoryToHashTagsMapper INSTANCE;

    static {
        INSTANCE = new SearchHistoryToHashTagsMapper<>();
    }

    @Override
    public final Object apply(final Object historyList) {
        final List list = (List)historyList;
        Intrinsics.checkNotNullParameter(list, "list");
        // Pre-sizes the list to the input's size when the input is a Collection, otherwise to 10.
        final ArrayList<HashTags> hashTagsList = new ArrayList<HashTags>(CollectionsKt.collectionSizeOrDefault((Iterable)list, 10));
        final Iterator<SearchHistoryModel> iterator = (Iterator<SearchHistoryModel>)((Iterable)list).iterator();
        while (iterator.hasNext()) {
            final SearchHistoryModel searchHistoryModel = iterator.next();
            final HashTags hashTags = new HashTags();
            hashTags.setId(searchHistoryModel.getId());
            hashTags.setName(searchHistoryModel.getName());
            hashTags.isHistory = true;
            // The saved query goes into the hashtag field, so tapping the entry in
            // HashTagClickHandler searches the stored query rather than the display name.
            hashTags.setHashTag(searchHistoryModel.getQuery());
            hashTagsList.add(hashTags);
        }
        return hashTagsList;
    }
}
