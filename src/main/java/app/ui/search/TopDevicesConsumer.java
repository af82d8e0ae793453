package app.ui.search;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import java.util.List;

import j.x.c.j_2;
import t.a.w.c;

public final class TopDevicesConsumer<T> implements c {
    public final SearchViewModel viewModel;

    @Override
    public final void accept(final Object o) {
        final List list = (List)o;
        // Marks each wallpaper in place, and only for official results. Any later stage sees the
        // same objects already flagged.
        if (this.viewModel.isOfficial) {
            j_2.d(list, "list");
            for (final WallpaperModel wallpaperModel : (Iterable<WallpaperModel>)list) {
                wallpaperModel.setTopDevices(true);
            }
        }
    }

    public TopDevicesConsumer(final SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
