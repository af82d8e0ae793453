/*
 * Handles a filter tab change on the search screen. It saves the grid's scroll position for the
 * tab being left, switches the paging adapter's filter to match the new tab, logs the photo and
 * video choices, and then restores the position saved for the new tab. Positions are kept in
 * fragment.itemSpans, keyed by tab index, so switching back returns the list to where it was.
 */
package app.ui.search

import androidx.recyclerview.widget.GridLayoutManager
import app.animation.TabBarView
import app.ui.search.WallpaperFilterAdapter.FilterType
import com.dravinor.hdvideo.wallpapers.services.log.SearchEvent
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper

class SearchTabChangeListener(private val fragment: SearchFragment) :
    Function2<TabBarView.Tab, Int, Unit> {
    override fun invoke(tab: TabBarView.Tab, position: Int) {

        // filterTabs.currentPosition serves as the key of the tab being left, while the new tab's
        // index arrives as position.
        val prevSelected = fragment.dataBinding.filterTabs.currentPosition

        val prevLayoutManager = fragment.dataBinding.wallpapersRv.layoutManager as GridLayoutManager
        var curPosition = prevLayoutManager.findFirstCompletelyVisibleItemPosition()

        // -1 means no item is fully visible, so the first partly visible item is used instead.
        if (curPosition == -1) {
            curPosition =
                (fragment.dataBinding.wallpapersRv.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        }
        // Saved before setFilter runs, so the position belongs to the old tab's list.
        fragment.itemSpans[prevSelected] = curPosition

        fragment.viewModel.run {
            // Position 0 shows mixed content, 1 shows photos and any higher index shows videos.
            when (position) {
                0 -> {
                    pagingAdapter.setFilter(FilterType.MIX)
                }
                1 -> {
                    pagingAdapter.setFilter(FilterType.PHOTO)
                    TrackingHelper.recordEventOnlyFirebase(SearchEvent.FilterWallpaper)
                    // The hash-tag metric is logged only when the search view has a current hash
                    // tag.
                    fragment.dataBinding.searchView.currentHashTags?.let {
                        TPMetricsLoggerHelper.recordHashTagsModel(
                            SearchEvent.FilterWallpaper.eventName,
                            it
                        )
                    }
                }
                else -> {
                    pagingAdapter.setFilter(FilterType.VIDEO)
                    TrackingHelper.recordEventOnlyFirebase(SearchEvent.FilterVideo)
                    fragment.dataBinding.searchView.currentHashTags?.let {
                        TPMetricsLoggerHelper.recordHashTagsModel(
                            SearchEvent.FilterVideo.eventName,
                            it
                        )
                    }
                }
            }
        }
        // The value read here is an adapter position saved earlier for the new tab; a tab with
        // none saved starts at the top.
        val spancount = fragment.itemSpans[position]
        spancount?.let {
            fragment.dataBinding.wallpapersRv.layoutManager?.scrollToPosition(it)
        } ?: kotlin.run { fragment.dataBinding.wallpapersRv.layoutManager?.scrollToPosition(0) }

    }
}
