/*
 * Final map step of a thumbnail video download. It passes the response body and the name from
 * buildVideoFileName to ApiResultHandler.getFile. It records the file's path on the wallpaper when
 * that file exists, then emits the wallpaper's id.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import app.config.ApiResultHandler;

import java.io.File;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class VideoCacheMapper<T, R> implements Function {
    public final VideoThumbDownloader downloader;
    /**
     * The model handed over by VideoThumbDownloader, which is changed in place here.
     */
    public final WallpaperModel wallpaper;

    public VideoCacheMapper(VideoThumbDownloader downloader, WallpaperModel wallpaperModel) {
        this.downloader = downloader;
        this.wallpaper = wallpaperModel;
    }

    @Override
    public Object apply(Object obj) {
        ResponseBody it = (ResponseBody) obj;
        Intrinsics.checkNotNullParameter(it, "res");
        ApiResultHandler handler = ApiResultHandler.INSTANCE;
        MainFragmentViewModel main = this.downloader.viewModel;
        WallpaperModel wallpaper = this.wallpaper;
        Intrinsics.checkNotNullExpressionValue(wallpaper, "it");
        File file = handler.getFile(it, main.buildVideoFileName(wallpaper));
        // If no file exists, the cached path is left unchanged, but the id is still emitted.
        if (file.exists()) {
            this.wallpaper.setPathCacheVideo(file.getPath());
        }
        return this.wallpaper.getId();
    }
}
