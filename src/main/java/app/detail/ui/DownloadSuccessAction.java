package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.functions.Action;

import kotlin.Pair;

public final class DownloadSuccessAction implements Action {
    public final DetailViewModel viewModel;
    public final WallpaperModel model;
    public final int action;

    @Override
    public final void run() {
        // Only an action of 101 or -101 records the download status. Every action still sets
        // the ready flag and posts a result.
        if (Math.abs(this.action) == 101)
            TPMetricsLoggerHelper.INSTANCE.getCurrentDownload().status("success").record();
        this.viewModel.isVideoReady = true;
        // The pair carries the action so observers can tell which request finished.
        this.viewModel.imageLoadResult.setValue(new Pair<>(Integer.valueOf(this.action), model));
    }

    public DownloadSuccessAction(final DetailViewModel viewModel, final int action, final WallpaperModel model) {
        this.viewModel = viewModel;
        this.action = action;
        this.model = model;
    }
}
