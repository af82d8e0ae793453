/*
 * Callback that turns an option number from a dialog into a wallpaper target, then asks the
 * fragment's view model to apply the wallpaper held by this callback to that target.
 */
package app.detail.ui;

import app.wallpaper.WallpaperSetter.SetTarget;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ApplyWallpaperTypeCallback extends Lambda implements Function1 {
    public final BackgroundFragment fragment;
    public final WallpaperModel wallpaper;

    public ApplyWallpaperTypeCallback(BackgroundFragment backgroundFragment, WallpaperModel wallpaperModel) {
        super(1);
        this.fragment = backgroundFragment;
        this.wallpaper = wallpaperModel;
    }

    @Override
    public Object invoke(Object obj) {
        int option = ((Number) obj).intValue();
        // Option 2 maps to LOCK, 3 maps to BOTH, and any other value, such as 0 or 1, maps to
        // HOME. For example, option 3 passes the first test (3 != 2), fails the second (3 != 3 is
        // false), and so gives BOTH.
        this.fragment.getViewModel().setWallpaper(this.wallpaper, option != 2 ? option != 3 ? SetTarget.HOME : SetTarget.BOTH : SetTarget.LOCK);
        return Unit.INSTANCE;
    }
}
