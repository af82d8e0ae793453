/*
 * Receives the option picked in the set-wallpaper dialog opened by the download click. It applies
 * the wallpaper at the fragment's current position to the target that matches the option.
 */
package app.detail.ui;

import app.wallpaper.WallpaperSetter.SetTarget;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetDownloadTypeCallback extends Lambda implements Function1 {
    public final DownloadClickCallback callback;

    public SetDownloadTypeCallback(DownloadClickCallback downloadClickCallback) {
        super(1);
        this.callback = downloadClickCallback;
    }

    @Override
    public Object invoke(Object obj) {
        int option = ((Number) obj).intValue();
        DetailViewModel viewModel = this.callback.owner.getViewModel();
        int position = this.callback.owner.currentPosition;
        // Uses the same mapping as ApplyWallpaperTypeCallback: 2 gives LOCK, 3 gives BOTH, and
        // anything else gives HOME.
        SetTarget setTarget = option != 2 ? option != 3 ? SetTarget.HOME : SetTarget.BOTH : SetTarget.LOCK;
        // The item is looked up when the option arrives, so if the page changed meanwhile, the new
        // page's wallpaper is set. With no item at that position, nothing happens.
        WallpaperModel wallpaper = viewModel.pagerAdapter.getItemOrNull(position);
        if (wallpaper != null) {
            viewModel.setWallpaper(wallpaper, setTarget);
        }
        return Unit.INSTANCE;
    }
}
