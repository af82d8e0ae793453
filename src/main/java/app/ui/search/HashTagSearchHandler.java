/*
 * Handles a tap on a hashtag in one of the search screen's lists and runs a search for it. Action
 * 1 fills the search box, then logs, searches and saves history under one term, then switches to
 * the results. Action 0 searches by the tag's own hashtag, fills the box afterwards and records an
 * open-colors event. Every effect goes through the host fragment's binding, view model and search
 * methods, so the host must already have its view.
 */
package app.ui.search;

import app.databinding.FragmentSearchBinding;

import com.dravinor.hdvideo.wallpapers.data.model.HashTags;
import com.dravinor.hdvideo.wallpapers.services.log.SearchEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The first argument is a position and is only unboxed; the second is the HashTags item. host must
 * be a SearchFragment. Other actions throw a NullPointerException.
 */
public final class HashTagSearchHandler extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    /**
     * Picks the branch in invoke; 0 and 1 are the only values handled.
     */
    public final int action;
    public final Object host;

    public HashTagSearchHandler(int action, Object host) {
        super(2);
        this.action = action;
        this.host = host;
    }

    @Override
    public final Unit invoke(Object position, Object item) {
        int action = this.action;
        if (action != 0) {
            if (action == 1) {
                ((Number) position).intValue();
                // A non-HashTags item fails the cast and a null item fails the check, both before
                // anything on screen changes.
                HashTags hashTags = (HashTags) item;
                Intrinsics.checkNotNullParameter(hashTags, "item");
                ((FragmentSearchBinding) ((SearchFragment) this.host).getBinding()).searchView.setText(hashTags.getName());
                ((FragmentSearchBinding) ((SearchFragment) this.host).getBinding()).searchView.setCurrentHashTags(hashTags);
                // The search term falls back to the tag name when the item has no hashtag.
                String hashTag = hashTags.getHashTag();
                if (hashTag == null) {
                    hashTag = hashTags.getName();
                }
                // Logging, search and history all use the same term. The results layout is then
                // shown and the keyboard hidden.
                ((SearchFragment) this.host).logSearchEvent(hashTags, hashTag);
                ((SearchFragment) this.host).runSearch(hashTag, hashTags.isTopDown(), hashTags);
                ((SearchViewModel) ((SearchFragment) this.host).getViewModel()).saveSearchHistory(hashTag, hashTags.getName(), hashTags.getId());
                ((SearchFragment) this.host).showResultsLayout();
                ((FragmentSearchBinding) ((SearchFragment) this.host).getBinding()).searchView.setShowKeyboard(false);
                return Unit.INSTANCE;
            }
            throw null;
        }
        ((Number) position).intValue();
        HashTags hashTags = (HashTags) item;
        Intrinsics.checkNotNullParameter(hashTags, "item");
        // This branch reads getHashtag and has no fallback to the name.
        String hashtag = hashTags.getHashtag();
        String name = hashTags.getName();
        // Metrics are recorded only when a hashtag exists; the search below runs even when it is
        // null.
        if (hashtag != null) {
            // Fills the current search event with the keyword, the tag id as text and the type
            // "hashtag".
            TPMetricsLoggerHelper.INSTANCE.getCurrentEventSearch().keyword(hashtag).hashtagId(String.valueOf(hashTags.getId())).type("hashtag");
        }
        // The third parameter takes its default value, null.
        ((SearchFragment) this.host).runSearch(hashtag, hashTags.isTopDown(), null);
        ((FragmentSearchBinding) ((SearchFragment) this.host).getBinding()).searchView.setText(name);
        ((FragmentSearchBinding) ((SearchFragment) this.host).getBinding()).searchView.setCurrentHashTags(hashTags);
        ((SearchViewModel) ((SearchFragment) this.host).getViewModel()).saveSearchHistory(hashtag, name, hashTags.getId());
        // Recorded on every tap in this branch, whether or not the hashtag was null.
        TrackingHelper.INSTANCE.recordEvent(SearchEvent.SearchOpenColors);
        return Unit.INSTANCE;
    }
}
