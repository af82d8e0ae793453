/*
 * Handles clicks on the detail screen, with the action code choosing the behaviour: action 0 hands
 * off to the host fragment's back handling, and action 1 switches the preview between lock screen
 * and home screen. The host is stored as Object and cast to BackgroundFragment on each use, so a
 * host of another type fails with ClassCastException only when a click arrives. The toggle flips
 * the flag on the view model's pager adapter. It then pushes the new value to the active
 * presenters, refreshes the time, clears the fragment's preview state and updates the switch icon.
 */
package app.detail.ui;

import android.view.View;

import app.databinding.FragmentDetailBinding;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.services.log.DetailEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

public final class DetailLockListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    public DetailLockListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action != 0) {
            if (action == 1) {
                PreviewPagerAdapter previewAdapter = ((DetailViewModel) ((BackgroundFragment) this.host).getViewModel()).pagerAdapter;
                // Flipping comes first so the logged event and the icon both reflect the new
                // state: false becomes true, which logs SwitchToPreviewLockScreen and later shows
                // ic_lock_screen.
                previewAdapter.showPreview = !previewAdapter.showPreview;
                if (previewAdapter.showPreview) {
                    TrackingHelper.INSTANCE.recordEvent(DetailEvent.SwitchToPreviewLockScreen);
                } else {
                    TrackingHelper.INSTANCE.recordEvent(DetailEvent.SwitchToPreviewHomeScreen);
                }
                // Only holders that are VideoPreviewPresenter receive the new flag, and other
                // holder types are skipped.
                for (ViewBindingHolder viewBindingHolder : previewAdapter.getActiveHolders()) {
                    if (viewBindingHolder instanceof VideoPreviewPresenter) {
                        ((VideoPreviewPresenter) viewBindingHolder).showPreview(previewAdapter.showPreview, false);
                    }
                }
                previewAdapter.refreshTime();
                ((BackgroundFragment) this.host).previewInProgress = false;
                ((BackgroundFragment) this.host).updatePreviewState(false);
                ((FragmentDetailBinding) ((BackgroundFragment) this.host).getBinding()).screenSwitch.setImageResource(((DetailViewModel) ((BackgroundFragment) this.host).getViewModel()).pagerAdapter.showPreview ? R.drawable.ic_lock_screen : R.drawable.ic_home_screen);
            } else {
                // Any action other than 0 or 1 ends here with a NullPointerException.
                throw null;
            }
        } else {
            ((BackgroundFragment) this.host).handleBackPressed();
        }
    }
}
