package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import app.config.ApiResultHandler;

import java.io.File;

public final class VideoCacheMapper<T, R> implements t.a.w.d {
    public final VideoThumbDownloader downloader;
    public final WallpaperModel wallpaper;

    public VideoCacheMapper(VideoThumbDownloader downloader, WallpaperModel wallpaperModel) {
        this.downloader = downloader;
        this.wallpaper = wallpaperModel;
    }

    @Override
    public Object apply(Object obj) {
        v.i0 it = (v.i0) obj;
        j.x.c.j_2.e(it, "res");
        ApiResultHandler handler = ApiResultHandler.instance;
        MainFragmentViewModel main = this.downloader.viewModel;
        WallpaperModel wallpaper = this.wallpaper;
        j.x.c.j_2.d(wallpaper, "it");
        // The file is named by buildVideoFileName for this wallpaper. Its path is stored only if
        // the file exists.
        File file = handler.getFile(it, main.buildVideoFileName(wallpaper));
        if (file.exists()) {
            this.wallpaper.setPathCacheVideo(file.getPath());
        }
        // The id is returned even when no file exists, so id-keyed cleanup still runs.
        return this.wallpaper.getId();
    }
}
