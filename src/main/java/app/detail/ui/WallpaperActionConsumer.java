/*
 * Handles a pair of action code and prepared wallpaper. A null wallpaper means failure, which
 * shows an error toast and goes back. Codes 100 and -100 share the wallpaper, 101 opens
 * BackPressExemptFragment with a ShowSetWallDialogFunction, and any other code opens
 * SetWallpaperDialog.
 */
package app.detail.ui;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import app.ads.views.BackPressExemptFragment;
import app.ads.views.SetWallpaperDialog;
import app.config.AppConfig;
import app.ui.clicks.ShareHelper;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.log.DetailEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import kotlin.Pair;

public final class WallpaperActionConsumer<T> implements Observer {
    public final BackgroundFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        Pair<Integer, ? extends WallpaperModel> pair = (Pair) obj;
        WallpaperModel wallpaperModel = pair.getSecond();
        // The static pendingResult is cleared on every delivery, success or failure.
        BackgroundFragment.pendingResult = null;
        if (wallpaperModel != null) {
            this.fragment.hideLoading();
            // Math.abs lets -100 share as well. Only the positive 101 takes the
            // BackPressExemptFragment path, so -101 falls through to SetWallpaperDialog.
            if (Math.abs(pair.getFirst().intValue()) == 100) {
                if (!ShareHelper.share(this.fragment.getActivity(), wallpaperModel)) {
                    this.fragment.showToastText("Error setting sharing service");
                } else {
                    TrackingHelper.INSTANCE.recordEvent(DetailEvent.ShareWallpaper);
                }
            } else {
                BackgroundFragment backgroundFragment = this.fragment;
                if (pair.getFirst().intValue() == 101) {
                    // The download dialog's yes button goes on to the set-wallpaper dialog.
                    BackPressExemptFragment.companion.show(backgroundFragment.getChildFragmentManager(), wallpaperModel, true, new ShowSetWallDialogFunction(backgroundFragment));
                } else {
                    FragmentManager parentFragmentManager = backgroundFragment.getParentFragmentManager();
                    ApplyWallpaperTypeCallback applyWallpaperTypeCallback = new ApplyWallpaperTypeCallback(backgroundFragment, wallpaperModel);
                    // With a null parent fragment manager, no dialog is shown.
                    if (parentFragmentManager != null) {
                        // only one dialog instance is shown at a time
                        synchronized ("SetWallpaperDialog") {
                            // While SetWallpaperDialog.instance is non-null, a new result opens
                            // nothing and its ApplyWallpaperTypeCallback goes unused. This method
                            // never clears instance.
                            if (SetWallpaperDialog.instance == null) {
                                SetWallpaperDialog dialog = new SetWallpaperDialog();
                                SetWallpaperDialog.instance = dialog;
                                dialog.setOnCancelled(null);
                                dialog.setOnTabSelected(applyWallpaperTypeCallback);
                                dialog.show(parentFragmentManager, "SetWallpaperDialog");
                            }
                        }
                    }
                }
            }
            // Only positive codes count, and the counter wraps once it exceeds the configured
            // rewarded-ad count. With a count of 3 it goes 1, 2, 3, then 4 resets it to 0.
            if (pair.getFirst().intValue() > 0) {
                int count = ++BackgroundFragment.rewardCounter;
                if (count > AppConfig.config.getRewardedAdCount()) {
                    BackgroundFragment.rewardCounter = 0;
                }
            }
        } else {
            this.fragment.showToast(R.string.download_wallpaper_error);
            this.fragment.handleLifecycleBack();
        }
    }

    public WallpaperActionConsumer(BackgroundFragment backgroundFragment) {
        this.fragment = backgroundFragment;
    }
}
