package app.ui.search;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

/**
 * When the view model is in official mode, flags every wallpaper in the emitted list as
 * top-devices; otherwise it does nothing. The items are changed in place and the list itself is
 * not replaced.
 */
public final class TopDevicesConsumer<T> implements Consumer {
    public final SearchViewModel viewModel;

    @Override
    public final void accept(final Object o) {
        final List list = (List)o;
        if (this.viewModel.isOfficial) {
            // The null check only runs in official mode; an empty list simply changes nothing.
            Intrinsics.checkNotNullExpressionValue(list, "list");
            for (final WallpaperModel wallpaperModel : (Iterable<WallpaperModel>)list) {
                wallpaperModel.setTopDevices(true);
            }
        }
    }

    public TopDevicesConsumer(final SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
