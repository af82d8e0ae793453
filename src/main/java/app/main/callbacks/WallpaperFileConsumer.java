package app.main.callbacks;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * The apply wallpaper file Consumer implementation
 */
@SuppressWarnings("ALL")
public final class WallpaperFileConsumer<T> implements Consumer<File> {
    /** The view model */
    public final MainViewModel model;

    public WallpaperFileConsumer(MainViewModel model) {
        this.model = model;
    }

    @Override
    public void accept(File it) {
        // Only a non-null file reports true, and the "WallpaperChangerTask" call runs only in that
        // case.
        this.model.configReady.m(it != null);
        if (it != null)
            q.c0.x.l.d(App.getInstance()).c("WallpaperChangerTask");
    }

}
