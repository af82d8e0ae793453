/*
 * Click listener that asks ViewUtils to load more for the fragment it holds, whichever view was
 * clicked.
 */
package app.list;

import android.view.View;

import app.util.ViewUtils;

public final class LoadMoreClickListener implements View.OnClickListener {

    public final ListWallpaperFragment fragment;

    public LoadMoreClickListener(ListWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // No tag: one step back from the fragment.
        ViewUtils.loadMore(this.fragment, null, false);
    }
}
