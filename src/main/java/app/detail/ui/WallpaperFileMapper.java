/*
 * Saves a downloaded image body to the cache file for imageKey and returns that file paired with
 * the requested pager position, which may be null. It reports the load time since startTime as
 * Fail when the file is missing afterwards. It reports Success only for a remote wallpaper with a
 * non-empty key not already in the tracked cached-image ids.
 */
package app.detail.ui;

import app.config.ApiResultHandler;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import io.reactivex.functions.Function;
import java.io.File;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

public final class WallpaperFileMapper<T, R> implements Function<ResponseBody, Pair<? extends Integer, ? extends File>> {
    public final String imageKey;
    public final WallpaperModel wallpaper;
    public final long startTime;
    public final Integer position;

    public WallpaperFileMapper(String imageKey, WallpaperModel model, long startTime, Integer position) {
        this.imageKey = imageKey;
        this.wallpaper = model;
        this.startTime = startTime;
        this.position = position;
    }

    @Override
    public Pair<? extends Integer, ? extends File> apply(ResponseBody res) {
        Intrinsics.checkNotNullParameter(res, "res");
        ApiResultHandler handler = ApiResultHandler.INSTANCE;
        File to = handler.saveResponse(res, handler.cacheFileFor(this.imageKey));
        if (to.exists()) {
            // For example, a startTime 1000 ms before now logs a wait of 1000. A successful load
            // from local storage, or of an already tracked image, logs nothing.
            if (!this.wallpaper.isFromLocalStorage() && this.imageKey.length() > 0 && !TrackingHelper.INSTANCE.getCachedImageId().contains(this.imageKey)) {
                TPMetricsLoggerHelper.INSTANCE.recordWaitTimeLoad(this.wallpaper, System.currentTimeMillis() - this.startTime, "Success");
            }
        } else {
            TPMetricsLoggerHelper.INSTANCE.recordWaitTimeLoad(this.wallpaper, System.currentTimeMillis() - this.startTime, "Fail");
        }
        return new Pair<>(this.position, to);
    }
}
