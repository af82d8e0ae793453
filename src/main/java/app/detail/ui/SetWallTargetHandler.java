/*
 * Receives the option chosen in the set-wallpaper dialog. It then asks the view model to set the
 * wallpaper at the fragment's current position on the matching target.
 */
package app.detail.ui;

import app.wallpaper.WallpaperSetter;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetWallTargetHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final ShowSetWallDialogFunction owner;

    public SetWallTargetHandler(ShowSetWallDialogFunction showSetWallDialogFunction) {
        super(1);
        this.owner = showSetWallDialogFunction;
    }

    @Override
    public Unit invoke(Integer num) {
        WallpaperSetter.SetTarget setType;
        int option = num.intValue();
        DetailViewModel detailViewModel = this.owner.fragment.getViewModel();
        // The position is read when the option arrives, so a page change made while the dialog was
        // open decides which wallpaper is set.
        WallpaperModel wallpaper = detailViewModel.pagerAdapter.getItem(this.owner.fragment.currentPosition);
        // Option 2 maps to LOCK and 3 to BOTH; any other value, including 1 or an unexpected one,
        // falls back to HOME.
        if (option == 2) {
            setType = WallpaperSetter.SetTarget.LOCK;
        } else if (option != 3) {
            setType = WallpaperSetter.SetTarget.HOME;
        } else {
            setType = WallpaperSetter.SetTarget.BOTH;
        }
        detailViewModel.setWallpaper(wallpaper, setType);
        return Unit.INSTANCE;
    }
}
