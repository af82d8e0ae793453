/*
 * On any event, starts refresh(false, true) on the view model, but only while its loading flag is
 * false. The event value is never read.
 */
package app.list;

import app.ui.base.viewmodel.BaseViewModel;

import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

public final class RefreshConsumer<T> implements Consumer {
    public final ListWallpaperViewModel viewModel;

    @Override
    public void accept(Object o) {
        ListWallpaperViewModel model = viewModel;
        if (!model.loading) {
            model.refresh(false, true);
        }
    }

    public RefreshConsumer(ListWallpaperViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
