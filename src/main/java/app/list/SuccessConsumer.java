/*
 * On a successful page, appends the list to the adapter instead of replacing it and publishes the
 * same list on wallpapersSubject. It then sets loading to true and saves currentPage as startPage,
 * the page ErrorConsumer rolls back to.
 */
package app.list;

import app.ui.adapter.EndlessGridAdapter;

import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SuccessConsumer<T> implements Consumer {
    public final ListWallpaperViewModel viewModel;

    @Override
    public void accept(Object o) {
        List list = (List) o;
        EndlessGridAdapter loader = viewModel.loader;
        loader.appendData(list);
        viewModel.wallpapersSubject.onNext(list);
        ListWallpaperViewModel model = viewModel;
        model.loading = true;
        model.startPage = model.currentPage;
    }

    public SuccessConsumer(ListWallpaperViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
