package com.dravinor.hdvideo.wallpapers.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.HorizontalScrollView

import androidx.viewpager.widget.ViewPager

import com.dravinor.hdvideo.wallpapers.R
import app.animation.TabBarView
import app.util.dp

class TabBarLayout @JvmOverloads constructor(
    mContext: Context,

    attrs: AttributeSet?,
) : HorizontalScrollView(mContext, attrs, 0) {

    lateinit var   tabBarView: TabBarView
    /**
     * Property initializers declared below run after this block and reset mPositionDidSelect and
     * currentPosition.
     */
    init {
        setup(mContext)
    }

    var mPositionDidSelect: ((tab: TabBarView.Tab, position: Int) -> Unit)? = null
    var currentPosition: Int = 0
        private set
    var currentTab: TabBarView.Tab? = null

    private val edgeOffset = 30f.dp
    fun setup(context: Context) {
        tabBarView = TabBarView(context)

        with(tabBarView) {
            selectedIndex = 0
            tabs.add(
                TabBarView.Tab(
                    context.getString(R.string.all), 0f, 0f, 0f, 0f, 30
                )
            )
            tabs.add(
                TabBarView.Tab(
                    context.getString(R.string.wallpapers), 0f, 0f, 0f, 0f, 30
                )
            )
            tabs.add(
                TabBarView.Tab(
                    context.getString(R.string.live_wallpaper), 0f, 0f, 0f, 0f, 30
                )
            )
            requestLayout()
        }
        // Wrap-content width lets the scroll view scroll horizontally.
        addView(tabBarView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // The listener runs before currentTab and currentPosition update, so it still sees the
        // previous values. If edgeOffset is 90 px and width is 1000, a tab at x=850 with width 200
        // ends at 1050 > 910, so the view scrolls to 140, leaving that end 90 px inside the edge.
        tabBarView.positionDidSelect = { tab, position ->
            mPositionDidSelect?.invoke(tab, position)
            currentTab = tab
            currentPosition = position

            val end = tab.x + tab.width
            smoothScrollTo(if (end > width - edgeOffset) (end - width + edgeOffset).toInt() else tab.x.toInt(), 0)
        }
    }

    /**
     * Moves the selection to index. With notify, the selection is reported as a tap would report
     * it: at once when the tab has been measured, otherwise on the next draw.
     */
    fun setSelectedIndex(index: Int, notify: Boolean) {
        tabBarView.selectedIndex = index
        val tab = tabBarView.tabs[index]
        if (!notify) {
            currentTab = tab
            currentPosition = index
        } else if (tab.height > 0f) {
            tabBarView.positionDidSelect?.invoke(tab, index)
        } else {
            tabBarView.notifyPending = false
        }
        tabBarView.requestLayout()
        tabBarView.invalidate()
    }

    fun getTabBarsCount() = tabBarView.tabBarsCount
    fun setTabBackgroundColor(color: Int) {
        tabBarView.setTabBackgroundColor(color)
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        tabBarView.setupWithViewPager(viewPager)
    }
}
