/*
 * Runnable wrapper that calls refresh on the captured BackgroundFragment each time it is run.
 */
package app.detail.ui;

public final class FragmentRefreshRunnable implements Runnable {
    public final BackgroundFragment fragment;

    public FragmentRefreshRunnable(BackgroundFragment backgroundFragment) {
        this.fragment = backgroundFragment;
    }

    @Override
    public final void run() {
        this.fragment.refresh();
    }
}
