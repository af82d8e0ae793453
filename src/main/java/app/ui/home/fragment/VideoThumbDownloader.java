/*
 * Flat-map step that downloads a wallpaper's thumbnail video. It builds the primary URL from the
 * wallpaper captured at construction. It derives a fallback URL by swapping the configured video
 * storage for the stored best storage. It tries the primary first, then the fallback, and maps the
 * body through VideoCacheMapper for the emitted wallpaper.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import app.config.AppConfig;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VideoThumbDownloader<T, R> implements Function {
    public final MainFragmentViewModel viewModel;
    public final WallpaperModel wallpaper;

    public VideoThumbDownloader(MainFragmentViewModel main, WallpaperModel wallpaperModel) {
        this.viewModel = main;
        this.wallpaper = wallpaperModel;
    }

    @Override
    public Object apply(Object wallpaperModel) {
        WallpaperModel it = (WallpaperModel) wallpaperModel;
        Intrinsics.checkNotNullParameter(it, "it");
        String thumbVideo = this.wallpaper.toUrl(false, false, true);
        String bestStorageDownload = this.viewModel.localStorage.getVideoBestStorageDownload();
        String fallbackUrl;
        // Without a stored best storage, the fallback equals the primary, so a failure retries the
        // same URL.
        if (bestStorageDownload != null) {
            AppConfig.Companion companion = AppConfig.Companion;
            // Every match is replaced, case-sensitively. Example: storage "A" and best storage "B"
            // turn "A/v/A" into "B/v/B".
            fallbackUrl = StringsKt.replace(thumbVideo, AppConfig.config.getVideoStorage(), bestStorageDownload, false);
            if (fallbackUrl == null) {
                fallbackUrl = thumbVideo;
            }
        } else {
            fallbackUrl = thumbVideo;
        }
        Intrinsics.checkNotNullParameter(new Object[]{"downloadThumbVideo", thumbVideo, Integer.valueOf(this.viewModel.downloadingVideos.size())}, "objects");
        // The fallback download is created here, but onErrorResumeNext subscribes to it only after
        // the primary fails.
        return this.viewModel.apiClient.download(thumbVideo).onErrorResumeNext(this.viewModel.apiClient.download(fallbackUrl)).map(new VideoCacheMapper<>(this, it));
    }
}
