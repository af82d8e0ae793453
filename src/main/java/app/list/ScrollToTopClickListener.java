package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.ui.custom.CustomGridLayoutManager;

/**
 * A click smoothly scrolls the list's RecyclerView back to position 0.
 */
public final class ScrollToTopClickListener implements View.OnClickListener {
    public final ListWallpaperFragment fragment;

    public ScrollToTopClickListener(ListWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView recycler = fragment.getBinding().recyclerView;
        // A missing layout manager passes the null cast and is skipped below. Any other manager
        // type would throw here.
        CustomGridLayoutManager layoutManager = (CustomGridLayoutManager) recycler.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.smoothScrollToPosition(recycler, null, 0);
        }
    }
}
