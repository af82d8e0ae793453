package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.functions.Action;

import kotlin.Pair;

public final class DownloadSuccessAction implements Action {
    public final DetailViewModel viewModel;
    public final WallpaperModel model;
    public final int position;

    @Override
    public final void run() {
        // Only a position of 101 or -101 records the download status. Every position still sets
        // the ready flag and posts a result.
        if (Math.abs(this.position) == 101)
            TPMetricsLoggerHelper.INSTANCE.getCurrentDownload().status("success").record();
        this.viewModel.isVideoReady = true;
        // The pair carries the position so observers can tell which request finished.
        this.viewModel.imageLoadResult.setValue(new Pair<>(Integer.valueOf(this.position), model));
    }

    public DownloadSuccessAction(final DetailViewModel viewModel, final int position, final WallpaperModel model) {
        this.viewModel = viewModel;
        this.position = position;
        this.model = model;
    }
}
