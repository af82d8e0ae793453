package com.dravinor.hdvideo.wallpapers.ui.custom

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomLinearLayoutManager protected constructor() : LinearLayoutManager(HORIZONTAL, false) {
    /**
     * Every call ends in a NullPointerException; no scrolling happens.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val firstChild = j1() - 10
        val childCount = this.l1() + 10
        throw NullPointerException()
    }
}
