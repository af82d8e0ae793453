/*
 * Grid layout manager whose smooth scroll first jumps close to a distant target and then animates
 * only the last stretch. Its layout pass swallows any exception thrown by GridLayoutManager's
 * layout.
 */
package com.dravinor.hdvideo.wallpapers.ui.custom

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.recyclerview.widget.LinearSmoothScroller

class CustomGridLayoutManager(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val firstChild = findFirstVisibleItemPosition()
        val childCount = findLastVisibleItemPosition()
        // The range is two and a half times the visible span: with items 20 to 30 visible, range
        // is 10 * 5 / 2 = 25.
        val range = (childCount - firstChild) * 5 / 2
        // Infix ushr binds looser than +, so this is (first + last) shifted right by one: (20 +
        // 30) ushr 1 = 25.
        val middle = firstChild + childCount ushr 1
        // jump near the target first so the smooth scroll stays short
        if (Math.abs(middle - position) > range) {
            // Targeting 100 from middle 25, the distance 75 exceeds 25, so the view jumps to 75
            // and animates the remaining 25 positions.
            scrollToPosition(if (position < middle) range + position else position - range)
        }
        LinearSmoothScroller(recyclerView.context).apply {
            targetPosition = position
            startSmoothScroll(this)
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            // layout errors are ignored
        }
    }
}
