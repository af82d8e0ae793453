package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import java.io.File;

import io.reactivex.functions.Consumer;
import kotlin.Pair;

/**
 * Handles a finished video download for one pager position.
 */
public final class VideoDownloadConsumer<T> implements Consumer {
    public final int $position;
    public final WallpaperModel $wallpaper;
    public final DetailViewModel $viewModel;

    public VideoDownloadConsumer(DetailViewModel detailViewModel, WallpaperModel wallpaperModel, int i) {
        this.$viewModel = detailViewModel;
        this.$wallpaper = wallpaperModel;
        this.$position = i;
    }

    @Override
    public void accept(Object obj) {
        File file = (File) obj;
        // A null file clears the cached path. The view model gets (position, null) when there is
        // no path, otherwise (position, wallpaper), and success is recorded only when a path
        // exists.
        this.$wallpaper.setPathCacheFullVideo(file != null ? file.getPath() : null);
        if ((file != null ? file.getPath() : null) == null) {
            this.$viewModel.localVideoResult.setValue(new Pair(Integer.valueOf(this.$position), null));
        } else {
            this.$viewModel.localVideoResult.setValue(new Pair(Integer.valueOf(this.$position), this.$wallpaper));
        }
        DetailViewModel.recordDownloadResult(this.$viewModel, this.$position, (file != null ? file.getPath() : null) != null);
    }
}
