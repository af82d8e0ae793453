/*
 * Receives the downloaded wallpaper file: configReady becomes true when a file is present and
 * false for null, and only a present file cancels the unique "WallpaperChangerTask" work.
 */
package app.main.callbacks;

import androidx.work.impl.WorkManagerImpl;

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
        this.model.configReady.setValue(it != null);
        if (it != null)
            WorkManagerImpl.getInstance(App.getInstance()).cancelUniqueWork("WallpaperChangerTask");
    }

}
