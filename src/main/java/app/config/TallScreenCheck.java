package app.config;

import app.wallpaper.WallpaperSetter;

import app.util.ViewUtils;

import com.dravinor.hdvideo.wallpapers.App;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Initializer passed when building ScreenInfo.isTallScreen. It returns a boxed Boolean.
 */
public final class TallScreenCheck extends Lambda implements Function0 {
    public static final TallScreenCheck INSTANCE = new TallScreenCheck();

    public TallScreenCheck() {
        super(0);
    }

    // A screen counts as tall above a 2:1 aspect ratio, and only if the support check also passes.
    @Override
    public Object invoke() {
        double aspectRatio = ViewUtils.getAspectRatio(App.getInstance());
        // The comparison is strict, so a ratio of exactly 2.0 is not tall.
        if(aspectRatio > 2.0) {
            return WallpaperSetter.isLiveWallpaperSupported();
        }
        return false;
    }
}
