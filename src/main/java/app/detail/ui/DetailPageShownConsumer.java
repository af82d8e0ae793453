/*
 * Runs on each change of the observed value. The first call, guarded by the fragment's initialized
 * flag, sets up the pager, ads, loading indicator, home-screen restore and title. Every call then
 * either loads an interstitial on the home screen or schedules a delayed ad show on other screens.
 */
package app.detail.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import app.ads.admob.AdManager;
import app.list.ScreenType;
import app.config.AppConfig;
import app.settings.SettingsStore;
import app.ui.adapter.AbstractPagerAdapter;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class DetailPageShownConsumer<T> implements Observer {
    public final BackgroundFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        Object found;
        if (!this.fragment.initialized) {
            this.fragment.initialized = true;
            // pendingItems are installed and the position forced only when the adapter holds zero
            // or one item; a larger adapter keeps its items and position.
            if (this.fragment.getViewModel().pagerAdapter.getCount() <= 1) {
                this.fragment.initialPositionSet = true;
                this.fragment.getViewModel().pagerAdapter.setItems(this.fragment.pendingItems);
                this.fragment.getBinding().viewPager.setCurrentItem(this.fragment.currentPosition, false);
                // The swipe-ad window surrounds the current position. With currentPosition 10 and
                // a ShowAdWhenSwiping value of 3, adStartPosition becomes 13 and adEndPosition
                // becomes 7.
                this.fragment.adStartPosition = this.fragment.currentPosition + AppConfig.config.getShowAdWhenSwiping();
                this.fragment.adEndPosition = this.fragment.currentPosition - AppConfig.config.getShowAdWhenSwiping();
            }
            this.fragment.updateAds();
            this.fragment.postDelayedAction(new DelayedRefreshAction(this), 500L);
            if (this.fragment.screenType == ScreenType.HOME) {
                AbstractPagerAdapter abstractPagerAdapter = this.fragment.getViewModel().pagerAdapter;
                SettingsStore localStorage = this.fragment.storage;
                if (localStorage != null) {
                    String lastUrlHome = localStorage.getLastUrlHome();
                    Objects.requireNonNull(abstractPagerAdapter);
                    int index = -1;
                    // A linear search finds the first item whose URL equals the stored last home
                    // URL. With no match, found stays null and indexOf(null) gives -1 unless the
                    // list holds a null, so the position is left alone.
                    if (lastUrlHome != null) {
                        Iterator iterator = abstractPagerAdapter.items.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                            if (Intrinsics.areEqual(((WallpaperModel) found).getUrl(), lastUrlHome)) {
                                break;
                            }
                        }
                        WallpaperModel wallpaperModel = (WallpaperModel) found;
                        List ts = abstractPagerAdapter.items;
                        Intrinsics.checkNotNullParameter(ts, "$this$indexOf");
                        index = ts.indexOf(wallpaperModel);
                    }
                    // On a match the pager jumps without animation, and onPageSelected is called
                    // directly so the fragment runs its page-selected handling for the restored
                    // index.
                    if (index != -1) {
                        this.fragment.currentPosition = index;
                        this.fragment.getBinding().viewPager.setCurrentItem(this.fragment.currentPosition, false);
                        this.fragment.onPageSelected(this.fragment.currentPosition);
                    }
                } else {
                    // On the home screen, storage must be set before this runs; if it is null,
                    // this throws an uninitialized-property exception.
                    Intrinsics.throwUninitializedPropertyAccessException("localStorage");
                    throw null;
                }
            }
            TextView textView = this.fragment.getBinding().titleTv;
            Intrinsics.checkNotNullExpressionValue(textView, "dataBinding.titleTv");
            // The title falls back to an empty string when getItemOrNull returns null or the
            // wallpaper's name is null.
            WallpaperModel currentWallpaper = this.fragment.getViewModel().pagerAdapter.getItemOrNull(this.fragment.currentPosition);
            String value = null;
            if (currentWallpaper != null) {
                value = currentWallpaper.getName();
            }
            if (value == null) {
                value = "";
            }
            textView.setText(value);
        }
        if (this.fragment.screenType == ScreenType.HOME) {
            AdManager.instance.loadInterstitial();
        } else {
            AdManager.instance.scheduleDelayedShow(200L, true);
        }
    }

    public DetailPageShownConsumer(BackgroundFragment backgroundFragment) {
        this.fragment = backgroundFragment;
    }
}
