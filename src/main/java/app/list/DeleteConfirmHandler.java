/*
 * Takes a wallpaper and opens a confirmation dialog with the confirm_delete_wall text on the
 * parent fragment manager. On download screens the dialog shows a trash-bin icon, and its last
 * callback is a WallpaperFavoriteAction with mode 0. On every other screen it shows a broken-heart
 * icon and uses mode 1. The two other callbacks passed to the dialog do nothing.
 */
package app.list;

import app.ads.views.ConfirmDialog;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteConfirmHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ListWallpaperFragment fragment;

    @Override
    public Unit invoke(Object o) {
        // The argument must be a WallpaperModel or the cast throws.
        WallpaperModel wallpaper = (WallpaperModel) o;
        ListWallpaperFragment listFragment = fragment;
        // Only DOWNLOAD takes this branch. FAVORITE, LOCAL and all other screen types use the else
        // branch.
        if (listFragment.screenType == ScreenType.DOWNLOAD) {
            ConfirmDialog.launcher.show(listFragment.getParentFragmentManager(),
                    fragment.getString(R.string.confirm_delete_wall), null, false, null,
                    null, true, false, R.drawable.ic_trash_bin, null, CollectionsKt.emptyList(), () -> Unit.INSTANCE, () -> Unit.INSTANCE,
                    new WallpaperFavoriteAction(0, this, wallpaper));
        } else {
            ConfirmDialog.launcher.show(listFragment.getParentFragmentManager(),
                    fragment.getString(R.string.confirm_delete_wall), null, false, null,
                    null, true, false, R.drawable.ic_favorite_broken, null, CollectionsKt.emptyList(), () -> Unit.INSTANCE,
                    () -> Unit.INSTANCE, new WallpaperFavoriteAction(1, this, wallpaper));
        }
        return Unit.INSTANCE;
    }

    public DeleteConfirmHandler(ListWallpaperFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
