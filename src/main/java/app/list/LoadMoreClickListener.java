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
        // Mask 3 makes the null and false arguments fall back to their declared defaults.
        ViewUtils.loadMore$default(this.fragment, null, false, 3);
    }
}
