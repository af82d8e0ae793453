package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.services.log.DownloadEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * Runs on each downloaded file. Only a file that exists sets isVideoReady on the view model. The
 * success events are recorded only when the action code's absolute value is 101.
 */
public final class DownloadCompleteConsumer<T> implements Consumer {
    public final PreloadFunction owner;

    public DownloadCompleteConsumer(PreloadFunction preloadFunction) {
        this.owner = preloadFunction;
    }

    @Override
    public void accept(Object obj) {
        if (((File) obj).exists()) {
            if (Math.abs(this.owner.action) == 101) {
                TrackingHelper trackingHelper = TrackingHelper.INSTANCE;
                trackingHelper.recordEventOnlyFirebase(DownloadEvent.DownloadSuccessVideo);
                trackingHelper.recordEventOnlyFirebase(DownloadEvent.DownloadSuccessAll);
            }
            this.owner.viewModel.isVideoReady = true;
        }
    }
}
