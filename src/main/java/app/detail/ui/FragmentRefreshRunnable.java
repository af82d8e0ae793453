package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import kotlin.Pair;

/**
 * Runnable that calls refresh on the fragment, on whatever thread runs it.
 */
public final class FragmentRefreshRunnable implements Runnable {
    public final BackgroundFragment fragment;

    public FragmentRefreshRunnable(BackgroundFragment backgroundFragment) {
        this.fragment = backgroundFragment;
    }

    @Override
    public final void run() {
        BackgroundFragment backgroundFragment = this.fragment;
        Pair<Integer, WallpaperModel> pair = BackgroundFragment.pendingResult;
        backgroundFragment.refresh();
    }
}
