package com.dravinor.hdvideo.wallpapers.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Scroller

import androidx.viewpager.widget.ViewPager

/**
 * Allow ViewPager to change swipe animation duration and touchability
 */
open class BaseViewPager : ViewPager {

    /**
     * replaceScroller runs after the property initializers, so the scroller gets the initial
     * scrollDuration of 1000 ms.
     */
    constructor(context: Context) : super(context) {
        replaceScroller()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        replaceScroller()
    }

    /**
     * The value is copied into the scroller at construction, so setting it later does not change
     * the swipe animation.
     */
    var scrollDuration = 1000
    var touched = true

    /**
     * Swaps ViewPager's private scroller via reflection; if the field lookup or set fails, the
     * exception is printed and the default scroller stays.
     */
    private fun replaceScroller() {
        try {
            // re-use the FIELD NAME from VIEWPAGER CLASS, not from SCROLLER class
            val scroller = ViewPager::class.java.getDeclaredField("mScroller")
            scroller.isAccessible = true
            scroller.set(this, FixedDurationScroller(context, scrollDuration))
        } catch (e: Exception) {
            print(
                "${javaClass.name}$e"
            )
        }
    }

    class FixedDurationScroller(
        context: Context,
        private var duration: Int,
        interpolator: Interpolator = DecelerateInterpolator()
    ) : Scroller(context, interpolator) {

        /**
         * Both overloads use the fixed duration; ViewPager's smooth scroll calls the five-argument
         * one with a duration of its own, which is not used.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, duration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, this.duration)
        }
    }

    /**
     * With touched false the pager neither intercepts nor handles touches, so children still get
     * them and pages change only from code.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (!touched) false else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (!touched) false else super.onTouchEvent(ev)
    }
}
