/*
 * App bar behavior that lets a nested scroll move the app bar only when the scrolling list has
 * more than minItemCount items, and that never handles flings. onStartNestedScroll sets
 * scrollEnabled at the start of each nested scroll. onInterceptTouchEvent then reads that same
 * flag, so after a short list the app bar also ignores direct drags until the next nested scroll
 * resets it.
 */
package com.dravinor.hdvideo.wallpapers.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

class CustomBehavior : AppBarLayout.Behavior {
    private var scrollEnabled: Boolean = true
    /**
     * With the default of 10, a list of exactly 10 items counts as too short, while 11 or more
     * items move the app bar.
     */
    var minItemCount: Int = 10

    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onStartNestedScroll(parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        // The flag is reset first so a value left by an earlier short list does not carry over; a
        // target that is not a RecyclerView always leaves it true.
        scrollEnabled = true

        // a list without an adapter or with too few items does not scroll the app bar
        if (target is RecyclerView) {
            val adapter = target.adapter
            if (adapter == null || adapter.itemCount <= minItemCount)
                scrollEnabled = false
        }

        return if (!scrollEnabled) false else super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        return scrollEnabled && super.onInterceptTouchEvent(parent, child, ev)
    }

    override fun onNestedFling(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // Returning false means the behavior takes no action on flings.
        return false
    }
}
