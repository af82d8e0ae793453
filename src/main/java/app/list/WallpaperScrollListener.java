/*
 * Calls setProgressVisible on every scroll, passing true only when dy is negative and the loader's
 * first visible position exceeds pageSize. For example, pageSize 20, position 25 and dy −4 give
 * true, and any zero or positive dy gives false.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperScrollListener extends RecyclerView.OnScrollListener {

    public final ListWallpaperFragment fragment;

    public WallpaperScrollListener(ListWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.fragment
                .setProgressVisible(
                        this.fragment.getViewModel().loader.firstVisiblePosition > this.fragment.getViewModel().loader.pageSize && dy < 0);
    }
}
