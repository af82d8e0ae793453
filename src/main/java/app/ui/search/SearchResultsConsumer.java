package app.ui.search;

import app.ui.adapter.DataBindingAdapter;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

/**
 * Hands each emitted tag list to the view model's tagAdapter through setData.
 */
public final class SearchResultsConsumer<T> implements Consumer {
    public final SearchViewModel viewModel;

    @Override
    public final void accept(final Object o) {
        final List list = (List)o;
        final DataBindingAdapter tagAdapter = this.viewModel.tagAdapter;
        // Fails fast with a null-check error if the stream emits a null list, before the adapter
        // is touched.
        Intrinsics.checkNotNullExpressionValue(list, "res");
        tagAdapter.setData(list);
    }

    public SearchResultsConsumer(final SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
