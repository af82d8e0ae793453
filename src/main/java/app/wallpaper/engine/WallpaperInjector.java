package app.wallpaper.engine;

import com.dravinor.hdvideo.wallpapers.services.wallpaper.LiveWallpaper;

/**
 * The object returned by VideoWallpaperService.generatedComponent() is cast to this type in onCreate.
 */
public interface WallpaperInjector {

    void inject(LiveWallpaper service);
}
