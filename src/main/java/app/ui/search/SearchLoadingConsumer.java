package app.ui.search;

import app.ui.base.viewmodel.BaseViewModel;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Called with a Disposable, which it ignores, and triggers the view model's refresh unless the
 * current search is already exhausted.
 */
public final class SearchLoadingConsumer<T> implements Consumer {
    public final SearchViewModel viewModel;

    @Override
    public final void accept(final Object o) {
        final Disposable disposable = (Disposable)o;
        if (!this.viewModel.isExhausted) {
            // With mask 2, Kotlin's default-argument bridge uses the second parameter's default
            // value, so the false passed here is ignored.
            BaseViewModel.refresh$default(this.viewModel, true, false, 2, null);
        }
    }

    public SearchLoadingConsumer(final SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
