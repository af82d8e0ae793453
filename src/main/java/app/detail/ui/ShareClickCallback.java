/*
 * Click handler for sharing the wallpaper on the fragment's current page. A locally stored
 * wallpaper is shared directly through ShareHelper, which reports success as a boolean. Any other
 * wallpaper goes through the fragment's action 100 instead.
 */
package app.detail.ui;

import android.view.View;

import app.ui.clicks.ShareHelper;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.log.DetailEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareClickCallback extends Lambda implements Function1 {
    public final BackgroundFragment owner;

    public ShareClickCallback(BackgroundFragment backgroundFragment) {
        super(1);
        this.owner = backgroundFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        WallpaperModel wallpaperModel = this.owner.getViewModel().pagerAdapter.getItemOrNull(this.owner.currentPosition);
        if (wallpaperModel != null) {
            if (wallpaperModel.isFromLocalStorage()) {
                // The share event is recorded only when ShareHelper returns true. A false result
                // shows an error toast and records nothing.
                if (!ShareHelper.shareWallpaper(this.owner.getActivity(), wallpaperModel)) {
                    this.owner.showToastText("Error setting sharing service");
                } else {
                    TrackingHelper.INSTANCE.recordEvent(DetailEvent.ShareWallpaper);
                }
            } else {
                // Wallpapers not stored locally are neither shared nor tracked here; startAction
                // receives only the action code.
                this.owner.startAction(100);
            }
        }
        return Unit.INSTANCE;
    }
}
