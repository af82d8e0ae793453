/*
 * Replaces the saved video file. It cancels the unique "WallpaperChangerTask" work, deletes the
 * file at the previously stored path, and downloads the video from path. It then stores the new
 * path encrypted under "key_save_video_path" along with the current sound choice, and returns the
 * file, or null if the download gave none.
 */
package app.main.callbacks;

import androidx.work.impl.WorkManagerImpl;

import app.config.ApiResultHandler;
import app.ads.views.SoundChoiceDialog;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The video saver Callable
 */
public final class VideoSaveTask<V> implements Callable<File> {
    /** The view model */
    public final MainViewModel model;
    /** The video path */
    public final String path;

    public VideoSaveTask(MainViewModel model, String path) {
        this.model = model;
        this.path = path;
    }

    @Override
    public final File call() {
        String string;
        WorkManagerImpl.getInstance(App.getInstance()).cancelUniqueWork("WallpaperChangerTask");
        string = model.localStorage.getString("key_save_video_path");
        if (string != null) {
            File old = new File(string);
            try {
                // A failed deletion is ignored, so a missing old file does not block the new
                // download.
                old.delete();
            } catch (Exception e) {
            }
        }
        File f = ApiResultHandler.INSTANCE.downloadFile(path);
        model.localStorage.putEncryptedString("key_save_video_path", f != null ? f.getPath() : null);
        model.localStorage.setSoundVideo(SoundChoiceDialog.soundEnabled);
        return f;
    }

}
