/*
 * Handles a tap on a hashtag cell in search. It writes the tag name into the search field, runs a
 * search, and saves that search to history. For the top-downloads or trending special tags it also
 * sets the fragment's trackScreen and records an analytics event; top downloads additionally
 * relabel the field. It ends by storing the tag as the search view's current hashtags.
 */
package app.ui.search;

import android.view.View;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.HashTags;
import com.dravinor.hdvideo.wallpapers.services.log.SearchEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackScreen;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import app.databinding.FragmentSearchBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HashTagClickHandler extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
    public final SearchFragment fragment;

    @Override
    public Unit invoke(final Object o, final Object o2, final Object o3) {
        // Bridges the untyped three-argument call to the typed overload below, unboxing the
        // position from a Number.
        return this.invoke((View)o, ((Number)o2).intValue(), (HashTags)o3);
    }

    public Unit invoke(final View view, final int n, final HashTags hashTags) {
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(hashTags, "data");
        ((FragmentSearchBinding)this.fragment.getBinding()).searchView.setText(hashTags.getName());
        // The hashtag string is the query; when it is null, the display name is used instead, so a
        // tag named "Cats" with no hashtag searches for "Cats".
        String s = hashTags.getHashtag();
        if (s == null) {
            s = hashTags.getName();
        }
        // The same query string is both run and saved, with the display name and id stored beside
        // it in the history.
        this.fragment.runSearch(s, hashTags.isTopDown(), hashTags);
        ((SearchViewModel)this.fragment.getViewModel()).saveSearchHistory(s, hashTags.getName(), hashTags.getId());
        if (hashTags.isTopDown()) {
            ((FragmentSearchBinding)this.fragment.getBinding()).searchView.setText(this.fragment.getString(R.string.top_downloads));
            this.fragment.trackScreen = TrackScreen.TOP_DOWNLOAD;
            TrackingHelper.INSTANCE.recordEvent(SearchEvent.SearchOpenTopDownload);
        }
        else if (hashTags.isTopTrending()) {
            this.fragment.trackScreen = TrackScreen.TRENDING;
            TrackingHelper.INSTANCE.recordEvent(SearchEvent.OpenSearchTrending);
        }
        ((FragmentSearchBinding)this.fragment.getBinding()).searchView.setCurrentHashTags(hashTags);
        return Unit.INSTANCE;
    }

    public HashTagClickHandler(final SearchFragment fragment) {
        super(3);
        this.fragment = fragment;
    }
}
