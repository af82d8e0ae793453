/*
 * Moves the tab bar's indicator along with ViewPager swipes and reports page selections back
 * through the owning TabBarView. onPageScrolled blends the width and x of the page's tab and the
 * next one by the scroll offset, then redraws. onPageSelected stores the index and either calls
 * positionDidSelect at once or, for a tab not yet given a height, clears notifyPending so the next
 * draw makes the call.
 */
package app.animation;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.animation.AnimationUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final TabBarView tabBarView;

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int offsetPixels) {
        TabBarView tabBarView = this.tabBarView;
        TabBarView.Tab currentTabBar = tabBarView.tabs.get(position);
        // Clamped to the last index, so on the last page both tabs are the same one and the
        // indicator stays put.
        TabBarView.Tab nextTabBar = tabBarView.tabs.get(Math.min(position + 1, tabBarView.tabs.size() - 1));
        // lerp gives a + (b - a) * t; for widths 100 and 140 at offset 0.25 this is 110.
        tabBarView.indicatorWidth = AnimationUtils.lerp(currentTabBar.width, nextTabBar.width, positionOffset);
        tabBarView.indicatorX = AnimationUtils.lerp(currentTabBar.x, nextTabBar.x, positionOffset);
        tabBarView.invalidate();
    }

    // Marks the tab as selected; the callback fires only once the tab has been measured.
    @Override
    public final void onPageSelected(int position) {
        TabBarView tabBarView = this.tabBarView;
        tabBarView.selectedIndex = position;
        TabBarView.Tab currentTabBar = tabBarView.tabs.get(position);
        if (currentTabBar.height > 0.0f) {
            TabBarView owner = this.tabBarView;
            Function2<? super TabBarView.Tab, ? super Integer, Unit> callback = owner.getPositionDidSelect();
            if (callback != null) {
                callback.invoke(currentTabBar, position);
            }
        } else {
            this.tabBarView.notifyPending = false;
        }
    }

    public PageChangeListener(TabBarView tabBarView) {
        this.tabBarView = tabBarView;
    }
}
