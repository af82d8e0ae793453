package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.services.log.FailDownload;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class DownloadFailConsumer<T> implements Consumer<Throwable> {
    public final DetailViewModel viewModel;
    public final int action;

    public DownloadFailConsumer(DetailViewModel detailViewModel, int action) {
        this.viewModel = detailViewModel;
        this.action = action;
    }

    @Override
    public final void accept(Throwable th) {
        // A null model tells observers that the request for this action failed. This is posted
        // for every action.
        this.viewModel.imageLoadResult.setValue(new Pair<>(Integer.valueOf(this.action), null));
        // Only an action of 101 or -101 also records the failure metric and the event.
        if (Math.abs(this.action) == 101) {
            TPMetricsLoggerHelper.INSTANCE.getCurrentDownload().status("down_fail").record();
            TrackingHelper.INSTANCE.recordEventOnlyFirebase(FailDownload.FailDownLoadUserEvent.DownloadFail);
        }
    }
}
