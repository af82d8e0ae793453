/*
 * Reacts to tab changes in MainActivity's TabLayout by logging analytics on selection, recording
 * the tab being left, and on reselection scrolling the page back or refreshing it. TabLayout
 * reports the old tab as unselected before the new one as selected. So onTabUnselected sets
 * activity.currentTab to the tab being left, and onTabSelected then reads it as the origin of a
 * search. When activity.skipTabChange is set, that one unselect records noContentTab instead and
 * resets the flag.
 */
package app.main.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import app.util.setGone
import app.collection.CollectionFragment
import app.ui.home.fragment.HomeFragment
import app.ui.search.SearchFragment
import com.dravinor.hdvideo.wallpapers.services.log.CategoryEvent
import com.dravinor.hdvideo.wallpapers.services.log.SearchEvent
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity
import com.google.android.material.tabs.TabLayout

class MainTabListener(val activity: MainActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (tab.position) {
            1 -> {
                // Category
                TrackingHelper.recordEvent(CategoryEvent.OpenCategory)
            }

            2 -> {
                // Search
                val event = SearchEvent.SearchOpen
                TrackingHelper.recordEventOnlyFirebase(event)

                // Constant cases are checked first, so if noContentTab were 0 or 1 it would be
                // reported as home or category; any other origin gives a blank value and no
                // metrics event.
                val fromUi = when(activity.currentTab) {
                    0 -> "home"
                    1 -> "category"
                    activity.noContentTab -> "nocontent"
                    else -> ""
                }

                if (fromUi.isNotBlank()) {
                    TPMetricsLoggerHelper.recordEvent(
                        event.eventName,
                        "fromui" to fromUi
                    )
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val position =
            if (activity.skipTabChange) {
                activity.skipTabChange = false
                activity.noContentTab
            } else {
                tab.position
            }
        activity.currentTab = position
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        val fragment = activity.pages.getItem(tab.position)
        when (fragment) {
            is HomeFragment -> {
                fragment.scrollToTop()
            }
            is SearchFragment -> {
                if (fragment.isReady()) {
                    fragment.dataBinding.noResultTV.setGone(true)
                    // When showSuggestions() returns true nothing scrolls; otherwise the list to
                    // check depends on whether the paging adapter is empty.
                    if (!fragment.showSuggestions()) {
                        // check scroll to top
                        val recyclerView =
                            if (fragment.viewModel.pagingAdapter.isEmpty()) {
                                fragment.dataBinding.recyclerView
                            } else {
                                fragment.dataBinding.wallpapersRv
                            }

                        // The cast throws if the chosen list is not laid out by a
                        // GridLayoutManager.
                        val layoutManager = recyclerView.layoutManager as GridLayoutManager
                        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                        // A list already showing its first item instead acts like pressing back in
                        // the search page.
                        if (firstVisiblePosition > 0) {
                            recyclerView.scrollToPosition(0)
                        } else {
                            fragment.handleBackPressed()
                        }
                    }
                }
            }
            is CollectionFragment -> {
                if (fragment.isReady()) {
                    val recyclerView = fragment.dataBinding.recyclerView
                    recyclerView.layoutManager?.smoothScrollToPosition(recyclerView, null, 0)
                }
            }
        }

        // Runs for every reselected page, including fragment types not matched above and search or
        // collection pages that are not ready.
        fragment.onVisibleUpdate()
    }
}
