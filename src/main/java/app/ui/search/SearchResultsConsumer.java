package app.ui.search;

import app.ui.adapter.DataBindingAdapter;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import java.util.List;

import j.x.c.j_2;
import t.a.w.c;

/**
 * Each emitted list replaces the tag adapter's data as a whole; nothing is merged.
 */
public final class SearchResultsConsumer<T> implements c {
    public final SearchViewModel viewModel;

    @Override
    public final void accept(final Object o) {
        final List list = (List)o;
        final DataBindingAdapter tagAdapter = this.viewModel.tagAdapter;
        j_2.d(list, "res");
        tagAdapter.setData(list);
    }

    public SearchResultsConsumer(final SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
