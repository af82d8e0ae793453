package app.ui.search;

import android.widget.TextView;

import app.databinding.FragmentSearchBinding;
import app.util.ViewUtils;

import com.dravinor.hdvideo.wallpapers.data.model.HashTags;
import com.dravinor.hdvideo.wallpapers.services.log.TrackScreen;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import j.x.c.j_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs a search for a picked hashtag. A missing hashtag becomes an empty string, so logging, the
 * search and history saving all get non-null text.
 */
public final class SearchTagClick extends Lambda implements Function1<HashTags, Unit> {
    public final SearchFragment owner;

    public SearchTagClick(SearchFragment searchFragment) {
        super(1);
        this.owner = searchFragment;
    }

    @Override
    public Unit invoke(HashTags tags) {
        j_2.e(tags, "it");
        String hashTag = tags.getHashTag();
        if (hashTag == null) {
            hashTag = "";
        }
        SearchFragment.logSearchEvent(this.owner, tags, hashTag);
        TextView textView = ((FragmentSearchBinding) this.owner.getBinding()).noResultTV;
        j_2.d(textView, "dataBinding.noResultTV");
        // Visibility is decided from the result count before the new search runs, so it reflects
        // the previous results.
        ViewUtils.setVisible(textView, ((SearchViewModel) this.owner.getViewModel()).pagingAdapter.getDataCount() != 0);
        SearchFragment.runSearch$default(this.owner, hashTag, false, null, 4);
        ((SearchViewModel) this.owner.getViewModel()).saveSearchHistory(hashTag, ((FragmentSearchBinding) this.owner.getBinding()).searchView.getText(), 0L);
        this.owner.trackScreen = TrackScreen.SEARCH_RESULT;
        return Unit.INSTANCE;
    }
}
