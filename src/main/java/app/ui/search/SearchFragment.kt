/*
 * Runs a search screen built from three lists: a three-column tag grid (recyclerView, fed by
 * colorAdapter), a two-column paged wallpaper grid (wallpapersRv), and a vertical suggestion list
 * (suggestRv). The screen switches between a tag-grid state, a results state and a suggestion
 * state. onViewReady connects the view model's adapters to handler objects that call back into
 * this fragment, then replays any search requested before the view was ready. performSearch either
 * stores the query or goes through runSearch, which refreshes the view model and switches to the
 * results layout. showingResults is the shared flag that handleBackPressed and showSuggestions
 * read to decide which layout to restore.
 */
package app.ui.search

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.admob.AdModelBus
import app.animation.SpacingItemDecoration
import app.ui.adapter.ScrollToTopClickListener
import app.cache.rx.RxBus
import app.config.AppConfig
import app.core.display.Statusbar
import app.databinding.FragmentSearchBinding
import app.util.ViewUtils
import app.wallpaper.WallpaperSetter
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.data.model.HashTags
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import com.dravinor.hdvideo.wallpapers.services.log.SearchEvent
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper
import com.dravinor.hdvideo.wallpapers.services.log.TrackScreen
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.dravinor.hdvideo.wallpapers.ui.custom.CustomGridLayoutManager
import com.bumptech.glide.Glide
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel

class SearchFragment : HiltSearchBaseFragment<FragmentSearchBinding, SearchViewModel>() {

    /**
     * True while wallpaper results are the main content. runSearch sets it, handleBackPressed
     * clears it, and showSuggestions reads it to choose the layout to restore.
     */
    private var showingResults = false

    /**
     * Keyword saved by performSearch while isReady() is false; onViewReady runs it once and sets
     * it back to null.
     */
    private var pendingQuery: String? = null
    private var pendingTopDown = false

    private val layoutId: Int = R.layout.fragment_search
    /**
     * Starts as HASH_TAG_SEARCH_TREND and switches to SEARCH_RESULT once performSearch runs a
     * search on a ready view.
     */
    @JvmField var trackScreen: TrackScreen = TrackScreen.HASH_TAG_SEARCH_TREND

    override fun onViewReady(view: View) {
        // One decoration instance is added to both grids, and its margin is also handed to both
        // adapters as horizontalPadding.
        val spacing = SpacingItemDecoration(ViewUtils.dpToPx(8f))
        val requestManager = Glide.with(this)

        val layoutManager = CustomGridLayoutManager(componentContextWrapper, 3, RecyclerView.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        dataBinding.recyclerView.addItemDecoration(spacing)

        val horizontalPadding = spacing.margin
        // The same handler class is built with 0 here and with 1 for tagAdapter, so clicks from
        // the two lists reach it with different first arguments.
        viewModel.colorAdapter.onHashTagClick = HashTagSearchHandler(0, this)
        viewModel.colorAdapter.loadingAction = HideProgressBarAction(this)
        viewModel.colorAdapter.horizontalPadding = horizontalPadding
        viewModel.colorAdapter.setRequestManager(requestManager)
        dataBinding.recyclerView.adapter = viewModel.colorAdapter
        dataBinding.recyclerView.setHasFixedSize(true)
        viewModel.colorAdapter.itemClickListener = HashTagClickHandler(this)

        dataBinding.wallpapersRv.layoutManager =
            CustomGridLayoutManager(componentContextWrapper, 2, RecyclerView.VERTICAL, false)
        dataBinding.wallpapersRv.setHasFixedSize(true)
        viewModel.pagingAdapter.horizontalPadding = horizontalPadding
        dataBinding.wallpapersRv.addItemDecoration(spacing)

        // The paging adapter holds the scroll-to-top button, which starts hidden here and is
        // hidden again whenever results are left.
        viewModel.pagingAdapter.fab = dataBinding.scrollTopButton
        dataBinding.scrollTopButton.setOnClickListener(ScrollToTopClickListener(viewModel.pagingAdapter))
        dataBinding.scrollTopButton.hide()
        viewModel.pagingAdapter.itemClickListener = WallpaperClickHandler(this)
        viewModel.pagingAdapter.setRequestManager(requestManager)
        dataBinding.wallpapersRv.adapter = viewModel.pagingAdapter
        viewModel.pagingAdapter.registerAdapterDataObserver(EmptyStateObserver(this))

        viewModel.tagAdapter.itemClickListener = HashTagSearchHandler(1, this)
        viewModel.tagAdapter.scrollCallback = HideKeyboardOnScroll(this)
        viewModel.tagAdapter.onSuggestionClick = HashTagBinder(this)
        viewModel.tagAdapter.registerAdapterDataObserver(
            NoResultsObserver(this))
        dataBinding.suggestRv.setHasFixedSize(true)
        dataBinding.suggestRv.layoutManager = LinearLayoutManager(componentContextWrapper, 1, false)
        dataBinding.suggestRv.adapter = viewModel.tagAdapter
        dataBinding.suggestRv.addOnScrollListener(HideKeyboardOnDragListener(this))
        ViewUtils.setMargins(dataBinding.tvHeaderTitle,
            top = ViewUtils.pxToDp(Statusbar.height()) + 8f)

        dataBinding.searchView.textChanged = viewModel.refreshLiveData
        dataBinding.searchView.onSearch = SearchTagClick(this)
        dataBinding.searchView.onClickEvent = ShowSuggestionsAction(this)
        dataBinding.cancelButton.setOnClickListener(BackClickListener(0, this))
        dataBinding.backButton.setOnClickListener(BackClickListener(1, this))
        dataBinding.filterTabs.mPositionDidSelect = SearchTabChangeListener(this)

        // A search stored by performSearch before the view existed is replayed here with no
        // display text, so the search view shows an empty string rather than the original label.
        if (pendingQuery != null) {
            performSearch(pendingQuery, null, pendingTopDown)
            pendingQuery = null

            viewModel.loadHashTags()
            visibilityScheduled = true
        }

        // The subscription key must match the one in onDestroyView exactly, or the handler stays
        // registered after the view is gone.
        RxBus.instance.subscribe("SHOW_OR_HIDE_ADSSearchFragment", AdModelBus::class,
            SearchAdsEventHandler(this))
    }

    /**
     * runSearch clears this map whenever refreshSearch returns true.
     */
    var itemSpans: HashMap<Int, Int> = HashMap()

    /**
     * Back is handled in three steps: close an open suggestion list, else leave results for the
     * tag grid, else clear the text and return false so the press is not consumed. Before the view
     * is ready, the base class decides.
     */
    override fun handleBackPressed(): Boolean {
        if (!isReady()) {
            return super.handleBackPressed()
        }

        ViewUtils.setGone(dataBinding.noResultTV, true)

        // Leave the suggestion list first
        if (showSuggestions()) {
            return true
        }

        if (showingResults) {
            showingResults = false

            ViewUtils.setGone(dataBinding.backButton, true)
            ViewUtils.setHidden(dataBinding.wallpapersRv, true)
            ViewUtils.setGone(dataBinding.tvHeaderTitle, false)
            ViewUtils.setGone(dataBinding.tvHeaderSubtitle, false)
            dataBinding.scrollTopButton.hide()
            ViewUtils.setHidden(dataBinding.filterTabs, true)
            ViewUtils.setHidden(dataBinding.recyclerView, false)
            // Leaving results empties the paging adapter and resets keyword to an empty string.
            viewModel.pagingAdapter.replaceData(emptyList())

            ViewUtils.setGone(dataBinding.cancelButton, true)
            dataBinding.searchView.setText(null)
            viewModel.keyword = ""
            dataBinding.searchView.setShowKeyboard(false)
            return true
        }
        dataBinding.searchView.setText("")
        return false
    }

    override val layoutRes: Int get() {
        return layoutId
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxBus.instance.unsubscribe("SHOW_OR_HIDE_ADSSearchFragment")
    }

    override fun onPause() {
        dataBinding.searchView.setShowKeyboard(false)
        super.onPause()
    }

    /**
     * The index passed to selectItem comes from findItemIndex, given the adapter's current items,
     * the position and the item.
     */
    override fun onItemSelected(position: Int, item: WallpaperModel) {
        viewModel.pagingAdapter.selectItem(
            findItemIndex(
                viewModel.pagingAdapter.items, position, item))
    }

    /**
     * Returns true, consuming the press, only when ViewUtils.isHidden reports false for
     * suggestRv. It then restores the results layout or the tag-grid layout.
     */
    fun showSuggestions(): Boolean {
        // This runs even when no suggestion list is open. Every back press from the tag-grid state
        // therefore clears the text and shows the grid before the visibility check.
        if (!showingResults) {
            dataBinding.searchView.setText("")
            ViewUtils.setGone(dataBinding.recyclerView, false)
        }

        if (!ViewUtils.isHidden(dataBinding.suggestRv)) {
            ViewUtils.setHidden(dataBinding.suggestRv, true)

            if (showingResults) {
                ViewUtils.setHidden(dataBinding.wallpapersRv, false)
                ViewUtils.setGone(dataBinding.tvHeaderTitle, true)
                ViewUtils.setGone(dataBinding.tvHeaderSubtitle, true)
                ViewUtils.setGone(dataBinding.recyclerView, true)
                // The no-results text shows only for an empty result set: dataCount 0 gives
                // setGone(noResultTV, false), while dataCount 12 hides it.
                ViewUtils.setGone(dataBinding.noResultTV,
                    viewModel.pagingAdapter.dataCount != 0)
            } else {
                ViewUtils.setGone(dataBinding.noResultTV, true)
                ViewUtils.setHidden(dataBinding.wallpapersRv, true)
                ViewUtils.setGone(dataBinding.tvHeaderTitle, false)
                ViewUtils.setGone(dataBinding.tvHeaderSubtitle, false)
                dataBinding.scrollTopButton.hide()
            }

            // Filter tabs come back only when the tag grid is hidden and WallpaperSetter reports
            // live wallpaper support.
            if (ViewUtils.isHidden(dataBinding.recyclerView) && WallpaperSetter.isLiveWallpaperSupported()) {
                ViewUtils.setHidden(dataBinding.filterTabs, false)
            }

            ViewUtils.setGone(dataBinding.cancelButton, true)
            dataBinding.searchView.setShowKeyboard(false)
            return true
        }
        return false
    }

    override fun onViewDestroyed() {
        // Do nothing
    }

    /**
     * Changes only views and the keyboard, not showingResults, so runSearch sets that flag itself
     * before calling this.
     */
    fun showResultsLayout() {
        ViewUtils.setGone(dataBinding.progressBar, true)
        if (WallpaperSetter.isLiveWallpaperSupported()) {
            ViewUtils.setGone(dataBinding.filterTabs, false)
        }
        ViewUtils.setHidden(dataBinding.wallpapersRv, false)
        ViewUtils.setGone(dataBinding.tvHeaderTitle, true)
        ViewUtils.setGone(dataBinding.tvHeaderSubtitle, true)
        ViewUtils.setGone(dataBinding.noResultTV, true)
        ViewUtils.setHidden(dataBinding.recyclerView, true)
        ViewUtils.setHidden(dataBinding.suggestRv, true)
        ViewUtils.setGone(dataBinding.cancelButton, true)
        ViewUtils.setGone(dataBinding.backButton, false)
        dataBinding.searchView.setShowKeyboard(false)
    }

    /**
     * Does nothing before the view is ready, so callers need no readiness check of their own.
     */
    fun setKeyboardVisible(show: Boolean) {
        if (isReady()) {
            dataBinding.searchView.setShowKeyboard(show)
        }
    }

    /**
     * Checks the source in a fixed order: history entries first, then any tag with a nonzero id as
     * a suggestion, otherwise a typed keyword. For example, a non-history tag with id 5 logs
     * SearchWithHashtag with "suggestion". The metrics event gets keyword and source only when
     * query is non-null.
     */
    fun logSearchEvent(tagHashTags: HashTags, query: String?) {
        val from: String
        if (tagHashTags.isHistory) {
            TrackingHelper.recordEventOnlyFirebase(SearchEvent.SearchWithHistory)
            from = "history"
        } else if (tagHashTags.id != 0L) {
            TrackingHelper.recordEventOnlyFirebase(SearchEvent.SearchWithHashtag)
            from = "suggestion"
        } else {
            TrackingHelper.recordEventOnlyFirebase(SearchEvent.SearchWithKeyWord)
            from = "keyword"
        }
        if (null != query) {
            TPMetricsLoggerHelper.getCurrentEventSearch().keyword(query).from(from)
        }
    }

    fun performSearch(keyword: String?, displayText: String?, topDown: Boolean) {
        // Removes every character outside the Unicode letter, number, punctuation and separator
        // categories. For example, "Cats 🐱" becomes "Cats ", because the emoji is a symbol.
        val displayStr = displayText?.replace(
            "[^\\p{L}\\p{N}\\p{P}\\p{Z}]".toRegex(), "")

        // A null or empty keyword makes the whole call do nothing, including the pending-query
        // path.
        if (!keyword.isNullOrEmpty()) {
            if (isReady()) {
                dataBinding.searchView.setText(displayStr)
                // The new HashTags has id 0, which logSearchEvent does not count as a suggestion.
                dataBinding.searchView.currentHashTags = HashTags(0, null, keyword, null)
                setKeyboardVisible(false)

                runSearch(keyword, topDown, null)
                trackScreen = TrackScreen.SEARCH_RESULT
                viewModel.saveSearchHistory(keyword, displayStr, 0)
            } else {
                // Only keyword and topDown are kept; displayStr is dropped, and the replay in
                // onViewReady passes null for it.
                pendingQuery = keyword
                pendingTopDown = topDown
            }
        }
    }

    fun runSearch(keyword: String?, topDown: Boolean, tagHashTags: HashTags? = null) {
        // True only when keyword equals the configured hashTagCouple value exactly.
        val isSabbathQuery = (keyword == AppConfig.config.hashTagCouple)
        val hasKeyword: Boolean = SearchViewModel.`refreshSearch$default`(
            viewModel, keyword, true, topDown, isSabbathQuery, false, 16)

        // Set before the results layout, whatever refreshSearch returned.
        showingResults = true
        // refreshSearch's result controls only this reset of spans, tab selection and scroll
        // position. The layout switch and searchPerformed follow in every case.
        if (hasKeyword) {
            itemSpans.clear()
            dataBinding.filterTabs.setSelectedIndex(0, true)
            dataBinding.wallpapersRv.scrollToPosition(0)
        }
        showResultsLayout()

        searchPerformed = true
    }

    /**
     * Tag loading for a deferred show goes through the view model, the same call onViewReady makes
     * after a replayed search.
     */
    override fun onDeferredShow() {
        viewModel.loadHashTags()
    }

    /**
     * Because it lives in the companion object, searchPerformed is shared by all instances and is
     * never set back to false in this class.
     */
    companion object {
        // Set once any search has been started
        var searchPerformed = false
    }
}
