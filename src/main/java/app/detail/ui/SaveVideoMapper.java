/*
 * Saves the video for the wallpaper being set and records whether that worked. The previously
 * saved video is deleted first. A local wallpaper's file is then taken from local storage;
 * otherwise the cached full video is copied into the video directory under a timestamped name. The
 * resulting path, or null, is written to storage along with the current sound choice. Success or
 * failure is then recorded depending on whether that file exists.
 */
package app.detail.ui;

import app.ads.views.SoundChoiceDialog;
import app.config.ApiResultHandler;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.log.SetWallEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.functions.Function;

import java.io.File;

import kotlin.Unit;
import kotlin.io.FilesKt;

public final class SaveVideoMapper<T, R> implements Function<WallpaperModel, Unit> {
    public final DetailViewModel viewModel;
    public final WallpaperModel model;

    public SaveVideoMapper(DetailViewModel dvm, WallpaperModel wallpaper) {
        this.viewModel = dvm;
        this.model = wallpaper;
    }

    @Override
    public final Unit apply(final WallpaperModel wallpaperModel) {
        // Deleting the old file first keeps a single saved video; a delete that throws is ignored
        // and does not stop the new save.
        String old = this.viewModel.storage.getString("key_save_video_path");
        if (old != null) {
            final File file = new File(old);
            try {
                file.delete();
            } catch (Exception ignored) {
            }
        }
        File savedFile;
        // The local check and URL come from the mapped argument, while the cache path and the
        // recorded events use the model given at construction.
        if (wallpaperModel.isFromLocalStorage()) {
            String url = wallpaperModel.getUrl();
            savedFile = ApiResultHandler.INSTANCE.getLocalFile(url == null ? "" : url);
        } else {
            String pathCacheFullVideo = this.model.getPathCacheFullVideo();
            if (pathCacheFullVideo == null) {
                // With no cached full video, there is nothing to copy, so the null path stored
                // below leads to the failure branch.
                savedFile = null;
            } else {
                File cachedFile = new File(pathCacheFullVideo);
                // The millisecond prefix keeps a new copy from colliding with an earlier saved
                // file of the same name.
                savedFile = new File(ApiResultHandler.videoDirectory.getValue(),
                        String.valueOf(System.currentTimeMillis()) + "_" + ApiResultHandler.fileName(cachedFile));
                // A failed copy is deleted and leaves no path, so a truncated video is no success.
                try {
                    if (savedFile.exists()) {
                        savedFile.delete();
                    }
                    FilesKt.copyTo(cachedFile, savedFile, true, ApiResultHandler.copyBufferSize);
                } catch (Exception ignored) {
                    savedFile.delete();
                    savedFile = null;
                }
            }
        }
        this.viewModel.storage.putEncryptedString("key_save_video_path", savedFile != null ? savedFile.getPath() : null);
        // The saved video plays with the sound choice made in SoundChoiceDialog.
        this.viewModel.storage.setSoundVideo(SoundChoiceDialog.soundEnabled);
        // The existence check also treats a local file that is missing as a failure, not only a
        // failed copy.
        if (savedFile == null || !savedFile.exists()) {
            TrackingHelper.INSTANCE.recordEventOnlyFirebase(SetWallEvent.SetVideoFail);
            TPMetricsLoggerHelper.INSTANCE.getCurrentEventSetting().wallpaper(this.model).state("Fail").record();
        } else {
            TPMetricsLoggerHelper.INSTANCE.getCurrentEventSetting().wallpaper(this.model).state("Success").record();
            TrackingHelper.INSTANCE.recordEventOnlyFirebase(SetWallEvent.SetVideoSuccess);
        }
        return Unit.INSTANCE;
    }
}
