/*
 * Observes whether setting a wallpaper succeeded. True opens BackPressExemptFragment on the child
 * fragment manager with no wallpaper, a false flag and no callback; false shows the
 * setting_wallpaper_failed toast. A null value would fail on unboxing.
 */
package app.detail.ui;

import androidx.lifecycle.Observer;
import app.ads.views.BackPressExemptFragment;
import com.dravinor.hdvideo.wallpapers.R;

public final class SetWallpaperResultConsumer<T> implements Observer {
    public final BackgroundFragment fragment;

    public SetWallpaperResultConsumer(BackgroundFragment backgroundFragment) {
        this.fragment = backgroundFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            BackPressExemptFragment.companion.show(this.fragment.getChildFragmentManager(), null, false, null);
        } else {
            this.fragment.showToast(R.string.setting_wallpaper_failed);
        }
    }
}
