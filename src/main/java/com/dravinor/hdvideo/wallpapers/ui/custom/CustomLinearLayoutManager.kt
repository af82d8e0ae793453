/*
 * Horizontal, non-reversed linear layout manager that only subclasses can construct. Its smooth
 * scroll computes a visible range widened by 10 on each side and then throws NullPointerException
 * without scrolling.
 */
package com.dravinor.hdvideo.wallpapers.ui.custom

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomLinearLayoutManager protected constructor(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val firstChild = findFirstVisibleItemPosition() - 10
        val childCount = this.findLastVisibleItemPosition() + 10
        throw NullPointerException()
    }
}
