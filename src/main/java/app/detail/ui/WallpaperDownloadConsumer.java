/*
 * Observer for a downloaded wallpaper paired with an action code. A null wallpaper shows an error
 * toast and goes back, and codes of magnitude 100 share. Every other code is stored in the static
 * pendingResult and carried out through BackgroundFragment.performAction, going through
 * BackPressExemptFragment first for magnitude 101.
 */
package app.detail.ui;

import androidx.lifecycle.Observer;
import app.ads.views.BackPressExemptFragment;
import app.ui.clicks.ShareHelper;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.log.DetailEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import kotlin.Pair;

public final class WallpaperDownloadConsumer<T> implements Observer {
    public final BackgroundFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        Pair<Integer, ? extends WallpaperModel> pair = (Pair) obj;
        WallpaperModel wallpaperModel = pair.getSecond();
        BackgroundFragment.pendingResult = null;
        int action = pair.getFirst().intValue();
        if (wallpaperModel == null) {
            this.fragment.showToast(R.string.download_wallpaper_error);
            this.fragment.handleLifecycleBack();
            return;
        }
        this.fragment.hideLoading();
        if (Math.abs(pair.getFirst().intValue()) == 100) {
            if (!ShareHelper.share(this.fragment.getActivity(), wallpaperModel)) {
                this.fragment.showToastText("Error setting sharing service");
            } else {
                TrackingHelper.INSTANCE.recordEvent(DetailEvent.ShareWallpaper);
            }
        } else {
            // pendingResult is set only for non-share codes, so after a share it stays null from
            // the clear above.
            BackgroundFragment.pendingResult = new Pair<>(Integer.valueOf(action), wallpaperModel);
            // Unlike WallpaperActionConsumer, -101 also takes this path, and the signed code
            // travels on in WallpaperSelectedHandler.
            if (Math.abs(action) == 101) {
                BackPressExemptFragment.companion.show(this.fragment.getChildFragmentManager(), wallpaperModel, true, new WallpaperSelectedHandler(this, action));
                return;
            }
            BackgroundFragment.performAction(this.fragment, action, wallpaperModel);
        }
    }

    public WallpaperDownloadConsumer(BackgroundFragment backgroundFragment) {
        this.fragment = backgroundFragment;
    }
}
