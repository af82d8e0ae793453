package app.list;

import app.ads.views.ConfirmDialog;
import unnamed.WallpaperFavoriteAction;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteConfirmHandler extends Lambda implements Function1 {
    public final ListWallpaperFragment fragment;

    @Override
    public Object invoke(Object o) {
        WallpaperModel wallpaper = (WallpaperModel) o;
        ListWallpaperFragment listFragment = fragment;
        // The download screen uses ic_trash_bin with action kind 0; every other screen uses
        // ic_favorite_broken with kind 1. The message and all other arguments are the same.
        if (listFragment.screenType == ScreenType.DOWNLOAD) {
            ConfirmDialog.ConfirmDialogLauncher.show$default(ConfirmDialog.launcher, listFragment.getParentFragmentManager(),
                    fragment.getString(R.string.confirm_delete_wall), null, false, null,
                    null, false, false, R.drawable.ic_trash_bin, null, null, null, null,
                    new WallpaperFavoriteAction(0, this, wallpaper), 7932);
        } else {
            ConfirmDialog.ConfirmDialogLauncher.show$default(ConfirmDialog.launcher, listFragment.getParentFragmentManager(),
                    fragment.getString(R.string.confirm_delete_wall), null, false, null,
                    null, false, false, R.drawable.ic_favorite_broken, null, null, null,
                    null, new WallpaperFavoriteAction(1, this, wallpaper), 7932);
        }
        return Unit.INSTANCE;
    }

    public DeleteConfirmHandler(ListWallpaperFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
