/*
 * Tap handler for detail pages that flips the fragment's barVisible flag, then applies the new
 * state to the bar and the status bar. Both arguments, a position and a wallpaper, are ignored
 * apart from a non-null check on the wallpaper.
 */
package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.log.DetailEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import app.ui.backpress.BaseFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToggleBarHandler extends Lambda implements Function2 {
    public final BackgroundFragment fragment;

    public ToggleBarHandler(BackgroundFragment backgroundFragment) {
        super(2);
        this.fragment = backgroundFragment;
    }

    @Override
    public final Object invoke(Object num, Object wallpaperModel) {
        ((Number) num).intValue();
        Intrinsics.checkNotNullParameter((WallpaperModel) wallpaperModel, "<anonymous parameter 1>");
        BackgroundFragment backgroundFragment = this.fragment;
        boolean visible = !backgroundFragment.barVisible;
        backgroundFragment.barVisible = visible;
        // ShowBarSwitch is recorded only when the bar is being shown and lastToggleTime is under
        // 2000 ms ago. For example, 1500 ms ago logs and 2500 ms ago does not. This method does
        // not update lastToggleTime.
        if (visible && System.currentTimeMillis() - this.fragment.lastToggleTime < 2000L) {
            TrackingHelper.INSTANCE.recordEventOnlyFirebase(DetailEvent.ShowBarSwitch);
            TPMetricsLoggerHelper.INSTANCE.recordEvent(DetailEvent.ShowBarSwitch.getEventName());
        }
        this.fragment.updateBarState(this.fragment.barVisible);
        this.fragment.setStatusBar(this.fragment.barVisible, true);
        return Unit.INSTANCE;
    }
}
