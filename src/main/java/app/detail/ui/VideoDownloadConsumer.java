package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import java.io.File;

import io.reactivex.functions.Consumer;
import kotlin.Pair;

/**
 * Handles a finished video download for one action.
 */
public final class VideoDownloadConsumer<T> implements Consumer {
    public final int action;
    public final WallpaperModel wallpaper;
    public final DetailViewModel viewModel;

    public VideoDownloadConsumer(DetailViewModel detailViewModel, WallpaperModel wallpaperModel, int action) {
        this.viewModel = detailViewModel;
        this.wallpaper = wallpaperModel;
        this.action = action;
    }

    @Override
    public void accept(Object obj) {
        File file = (File) obj;
        // A null file clears the cached path. The view model gets (action, null) when there is
        // no path, otherwise (action, wallpaper), and success is recorded only when a path
        // exists.
        this.wallpaper.setPathCacheFullVideo(file != null ? file.getPath() : null);
        if ((file != null ? file.getPath() : null) == null) {
            this.viewModel.localVideoResult.setValue(new Pair(Integer.valueOf(this.action), null));
        } else {
            this.viewModel.localVideoResult.setValue(new Pair(Integer.valueOf(this.action), this.wallpaper));
        }
        DetailViewModel.recordDownloadResult(this.viewModel, this.action, (file != null ? file.getPath() : null) != null);
    }
}
