/*
 * An RxJava consumer that takes a suggestion response and puts its data into the search view
 * model's tag adapter.
 */
package app.ui.search;

import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import io.reactivex.functions.Consumer;

/**
 * Each response replaces the tag adapter's previous data wholesale instead of adding to it.
 */
public final class SuggestionResponseConsumer<T> implements Consumer {
    public final SearchViewModel searchViewModel;

    public SuggestionResponseConsumer(SearchViewModel searchViewModel) {
        this.searchViewModel = searchViewModel;
    }

    @Override
    public void accept(Object obj) {
        // The cast assumes the stream emits ResponseModel; any other value throws a
        // ClassCastException.
        ResponseModel responseModel = (ResponseModel) obj;
        this.searchViewModel.tagAdapter.setData(responseModel.getData());
    }
}
