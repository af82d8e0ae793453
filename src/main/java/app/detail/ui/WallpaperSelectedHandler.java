/*
 * Callback that, when given a wallpaper, runs BackgroundFragment.performAction on its owner's
 * fragment with the action code fixed at construction. A null argument is ignored.
 */
package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WallpaperSelectedHandler extends Lambda implements Function1 {
    public final WallpaperDownloadConsumer owner;
    public final int actionType;

    public WallpaperSelectedHandler(WallpaperDownloadConsumer wallpaperDownloadConsumer, int actionType) {
        super(1);
        this.owner = wallpaperDownloadConsumer;
        this.actionType = actionType;
    }

    @Override
    public final Object invoke(Object obj) {
        WallpaperModel wallpaperModel = (WallpaperModel) obj;
        if (wallpaperModel != null) {
            BackgroundFragment.performAction(this.owner.fragment, this.actionType, wallpaperModel);
        }
        return Unit.INSTANCE;
    }
}
