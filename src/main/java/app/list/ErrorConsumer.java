/*
 * On a load error, hides the load-more footer, sets loading to true and rolls currentPage back to
 * startPage, which SuccessConsumer records after each successful page.
 */
package app.list;

import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer {
    public final ListWallpaperViewModel viewModel;

    @Override
    public void accept(Object o) {
        viewModel.loader.hideLoadMore();
        ListWallpaperViewModel model = viewModel;
        model.loading = true;
        model.currentPage = model.startPage;
    }

    public ErrorConsumer(ListWallpaperViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
