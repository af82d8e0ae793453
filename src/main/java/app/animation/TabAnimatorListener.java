/*
 * Finishes a tap-started indicator animation by handing pageChangeListener back to the ViewPager
 * and reporting the selected tab through positionDidSelect. TabBarView.onTouchEvent removes that
 * listener before starting the animator, so swipe tracking stays off while the indicator moves,
 * and this end callback is what turns it back on.
 */
package app.animation;

import android.animation.Animator;

import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabAnimatorListener implements Animator.AnimatorListener {
    public final TabBarView tabBarView;

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        TabBarView tabBarView = this.tabBarView;
        ViewPager viewPager = tabBarView.viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(tabBarView.pageChangeListener);
        }
        TabBarView owner = this.tabBarView;
        Function2<? super TabBarView.Tab, ? super Integer, Unit> callback = owner.getPositionDidSelect();
        if (callback != null) {
            // selectedIndex is read when the animation ends, after onTouchEvent has already stored
            // the tapped index.
            callback.invoke(owner.tabs.get(owner.selectedIndex), this.tabBarView.selectedIndex);
        }
    }

    public TabAnimatorListener(TabBarView tabBarView) {
        this.tabBarView = tabBarView;
    }
}
