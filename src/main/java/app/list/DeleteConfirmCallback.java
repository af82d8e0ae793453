/*
 * Zero-argument callback that, when invoked, asks the view model of the owning handler's fragment
 * to delete the wallpaper it was built with, then returns Unit.
 */
package app.list;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteConfirmCallback extends Lambda implements Function0 {

    public final DeleteRequestHandler owner;

    public final WallpaperModel model;

    public DeleteConfirmCallback(DeleteRequestHandler owner, WallpaperModel model) {
        super(0);
        this.owner = owner;
        this.model = model;
    }

    @Override
    public Object invoke() {
        this.owner.fragment.getViewModel().deleteWallpaper(this.model);
        return Unit.INSTANCE;
    }
}
