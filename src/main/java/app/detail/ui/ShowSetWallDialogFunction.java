package app.detail.ui;

import app.ads.views.SetWallpaperDialog;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the set-wallpaper dialog. SetWallTargetHandler handles the target the user picks.
 */
public final class ShowSetWallDialogFunction extends Lambda<Unit> implements Function1<WallpaperModel, Unit> {
    public final BackgroundFragment fragment;

    public ShowSetWallDialogFunction(BackgroundFragment backgroundFragment) {
        super(1);
        this.fragment = backgroundFragment;
    }

    @Override
    public Unit invoke(WallpaperModel wallpaperModel) {
        // The wallpaper passed in is not used. The handler reads the current one from the view
        // model instead.
        // The dialog is shown through the parent fragment manager.
        SetWallpaperDialog.companion.show(this.fragment.getParentFragmentManager(), "SetWallpaperDialog", null, new SetWallTargetHandler(this));
        return Unit.INSTANCE;
    }
}
