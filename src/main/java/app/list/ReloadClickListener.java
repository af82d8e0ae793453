/*
 * A click calls the fragment's handleBackPressed. The clicked view is ignored.
 */
package app.list;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final ListWallpaperFragment fragment;

    public ReloadClickListener(ListWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.handleBackPressed();
    }
}
