/*
 * Pads the lists of the main activity's four pages when a banner ad loads, so the banner does not
 * cover their last items. Pages 0 to 2 get the banner height plus 64 dp, and page 3 gets the
 * banner height only. The search page also moves its scroll-to-top button. Once
 * bannerPaddingApplied is set on the activity, later loads do nothing.
 */
package app.main.callbacks;

import android.view.View;

import app.ui.backpress.BaseFragment;
import app.ui.home.fragment.HomeFragment;
import app.collection.CollectionFragment;
import app.ui.search.SearchFragment;
import app.ui.suggested.SuggestedAppsFragment;
import app.util.ViewUtils;

import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The banner Ad callback handler
 */
@SuppressWarnings("ALL")
public final class BannerAdListener extends AdListener {
    /** The activity reference */
    public final MainActivity activity;
    /** The bottom inset in pixel */
    public final int bottomInset;
    /** The extra bottom inset in dp */
    private static final int EXTRA_BOTTOM_INSET = 64;

    /**
     * bottomInset is the banner height in pixels, which StartupTasksObserver computes from the
     * adaptive banner size.
     */
    public BannerAdListener(MainActivity activity, int bottomInset) {
        this.activity = activity;
        this.bottomInset = bottomInset;
    }

    @Override
    public void onAdLoaded() {
        int controlsInsets;
        // Each further ad load returns here, so the padding is applied only once.
        if (activity.bannerPaddingApplied) return;
        BaseFragment home = activity.pages.getItem(0);
        // Each page is looked up by position and cast only if it has the expected type; null or a
        // page of another type is skipped.
        HomeFragment fragment = (HomeFragment) (!(home instanceof HomeFragment) ? null : home);
        if (fragment != null) {
            // Bottom padding is the banner height plus 64 dp in pixels, for example 100 px plus
            // 128 px gives 228 px; the other sides are kept.
            controlsInsets = ViewUtils.dpToPx(EXTRA_BOTTOM_INSET) + bottomInset;
            View recyclerView = fragment.getBinding().recyclerView;
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), controlsInsets);
        }
        home = activity.pages.getItem(1);
        CollectionFragment collection = ((CollectionFragment) (!(home instanceof CollectionFragment) ? null : home));
        if (collection != null) {
            View recyclerView = collection.getBinding().recyclerView;
            controlsInsets = ViewUtils.dpToPx(EXTRA_BOTTOM_INSET) + bottomInset;
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), controlsInsets);
        }
        BaseFragment search = activity.pages.getItem(2);
        SearchFragment searchFragment = (SearchFragment) (!(search instanceof SearchFragment) ? null : search);
        if (searchFragment != null) {
            // The button margin is computed in dp: the banner height converted back to dp plus 80,
            // and only the last margin argument is given.
            float buttonMargin = ViewUtils.pxToDp(bottomInset) + 80.0F;
            controlsInsets = ViewUtils.dpToPx(EXTRA_BOTTOM_INSET) + bottomInset;
            FloatingActionButton scrollTopButton = searchFragment.getBinding().scrollTopButton;
            ViewUtils.updateMargins(scrollTopButton, null, null, null, buttonMargin);
            View recyclerView = searchFragment.getBinding().recyclerView;
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), controlsInsets);
            // The search page has two lists and both get the same padding.
            View wallpapersRv = searchFragment.getBinding().wallpapersRv;
            wallpapersRv.setPadding(wallpapersRv.getPaddingLeft(), wallpapersRv.getPaddingTop(), wallpapersRv.getPaddingRight(), controlsInsets);
        }
        search = activity.pages.getItem(3);
        SuggestedAppsFragment appsFragment = ((SuggestedAppsFragment) (search instanceof SuggestedAppsFragment ? search : null));
        if (appsFragment != null) {
            // The apps list gets only the banner height, without the extra 64 dp.
            controlsInsets = bottomInset;
            View appsRv = appsFragment.getBinding().appsRv;
            appsRv.setPadding(appsRv.getPaddingLeft(), appsRv.getPaddingTop(), appsRv.getPaddingRight(), controlsInsets);
        }
        // The flag is set even when no page matched, so a later load never retries the padding.
        activity.bannerPaddingApplied = true;
    }
}
