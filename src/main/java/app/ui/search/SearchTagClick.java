/*
 * Runs a search when a hashtag is picked: logs the event, sets the no-results label from the
 * current result count, starts the search with the tag's hashtag, saves it to history together
 * with the typed text, and marks the tracked screen as search result.
 */
package app.ui.search;

import android.widget.TextView;

import app.util.ViewUtils;

import com.dravinor.hdvideo.wallpapers.data.model.HashTags;
import com.dravinor.hdvideo.wallpapers.services.log.TrackScreen;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SearchTagClick extends Lambda<Unit> implements Function1<HashTags, Unit> {
    public final SearchFragment owner;

    public SearchTagClick(SearchFragment searchFragment) {
        super(1);
        this.owner = searchFragment;
    }

    @Override
    public Unit invoke(HashTags tags) {
        Intrinsics.checkNotNullParameter(tags, "it");
        String hashTag = tags.getHashTag();
        if (hashTag == null) {
            // A null hashtag becomes an empty string, so logging, search and history all receive
            // non-null text.
            hashTag = "";
        }
        this.owner.logSearchEvent(tags, hashTag);
        TextView textView = this.owner.getBinding().noResultTV;
        Intrinsics.checkNotNullExpressionValue(textView, "dataBinding.noResultTV");
        // The count is read before the new search starts, so it reflects the results already in
        // the adapter.
        ViewUtils.setGone(textView, this.owner.getViewModel().pagingAdapter.getDataCount() != 0);
        this.owner.runSearch(hashTag, false, null);
        // The typed search text is saved alongside the hashtag, with 0L as the last argument.
        this.owner.getViewModel().saveSearchHistory(hashTag, this.owner.getBinding().searchView.getText(), 0L);
        this.owner.trackScreen = TrackScreen.SEARCH_RESULT;
        return Unit.INSTANCE;
    }
}
