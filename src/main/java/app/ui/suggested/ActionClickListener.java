/*
 * A click listener that opens a new screen on top of the host fragment through
 * ViewUtils.openFragment, picking the screen by its fixed action code. The nested inequality
 * checks fall through to the last call, so action 0 is the one path that reaches the end of the
 * method without an early return.
 */
package app.ui.suggested;

import android.view.View;

import app.list.ListWallpaperFragment;
import app.list.ScreenType;
import app.settings.ui.SettingsFragment;
import app.ui.feedback.RequestFragment;
import app.util.ViewUtils;

/**
 * One listener serves four buttons. Action picks the screen, and target must be a
 * SuggestedAppsFragment.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // 0 opens requests, 1 favorite wallpapers, 2 downloads and 3 settings. Any other value
        // throws a NullPointerException.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        throw null;
                    }
                    // Every openFragment call passes the same defaults (a null Integer, a null
                    // String, false, 0 and false), and only the fragment argument differs.
                    ViewUtils.openFragment((SuggestedAppsFragment) this.target, new SettingsFragment(), (Integer) null, (String) null, false, 0, false);
                    return;
                }
                // Downloads and favorites both use ListWallpaperFragment, told apart only by the
                // ScreenType passed to newInstance along with a null second argument.
                ViewUtils.openFragment((SuggestedAppsFragment) this.target, ListWallpaperFragment.Companion.newInstance(ScreenType.DOWNLOAD, null), (Integer) null, (String) null, false, 0, false);
                return;
            }
            ViewUtils.openFragment((SuggestedAppsFragment) this.target, ListWallpaperFragment.Companion.newInstance(ScreenType.FAVORITE, null), (Integer) null, (String) null, false, 0, false);
            return;
        }
        ViewUtils.openFragment((SuggestedAppsFragment) this.target, new RequestFragment(), (Integer) null, (String) null, false, 0, false);
    }
}
