/*
 * Backs a RecyclerView grid whose items are sized from the view's measured width and loaded page
 * by page as the user scrolls. Attaching wires three things: a span lookup, a one-shot layout
 * listener that fixes itemWidth, itemHeight and pageSize, and a scroll listener that requests the
 * next page and toggles the FAB. A loading footer is counted only while loadingMore is true and
 * loadMoreDisabled is false. requestLoadMore, hideLoadMore, setLoadMoreEnabled and appendData read
 * itemCount before or after flipping those flags, so each footer insert or removal is notified
 * once. Subclasses create and bind only the data rows.
 */
package app.ui.adapter

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ScreenInfo
import app.util.ViewUtils
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dravinor.hdvideo.wallpapers.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.lang.ref.WeakReference
import kotlin.math.ceil

abstract class EndlessGridAdapter<D : Any> : BaseListAdapter<D>() {
    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int)
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    private lateinit var gridLayoutManager: GridLayoutManager
    private var recyclerViewRef: WeakReference<RecyclerView>? = null
    @JvmField var fab: FloatingActionButton? = null

     var itemWidth = 0
     var itemHeight = 0
     /**
      * Number of items that fill one screen; it is 0 until the first layout, and half of it sets
      * the load-more threshold.
      */
     @JvmField var pageSize = 0
     @JvmField var firstVisiblePosition = 0

    var loadingMore = false
    var loadMoreDisabled = false

    protected val viewTypeItem = 100
    protected val viewTypeLoading = 300
    protected val viewTypeSpare = 200

    var horizontalPadding = 0

    protected var loadMoreListener: LoadMoreListener? = null
    protected var dataListener: ((data: List<D>) -> Unit)? = null
    /**
     * Built once on first access, so it keeps whatever itemWidth and itemHeight held then. If it
     * is touched before the first layout, it overrides with Int.MIN_VALUE, Glide's original-size
     * value, and images load unscaled.
     */
    protected val requestOptions: RequestOptions by lazy {
        RequestOptions().apply {
            diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            if (itemWidth <= 0) this.override(Int.MIN_VALUE, Int.MIN_VALUE)
            else this.override(itemWidth, itemHeight)

        }
    }

    private lateinit var requestManager: RequestManager

    protected val scrollDelay = 700
    @JvmField var fabAutoHide = true
    private val animationDuration = 400

    @JvmField var spanCount = 1

    protected open fun onScrollStateUpdated(recyclerView: RecyclerView, newState: Int) {}

     var itemAspectRatio = ScreenInfo
        .getScreenHeight() * 1.0f / ScreenInfo.getScreenWidth()

    // Sizes the items so that one row fills the width and each item keeps the screen's aspect ratio
    private val layoutChangeListener: View.OnLayoutChangeListener = View.OnLayoutChangeListener { _, _, _,
                                                                right, bottom, _, _, _, _ ->
        val recyclerView = getRecyclerView()!!
        // Removing itself first makes the sizing run once per attach, so later layout passes keep
        // the computed sizes.
        recyclerView.removeOnLayoutChangeListener(layoutChangeListener)
        recyclerView.apply {
            setPadding(horizontalPadding, paddingTop, 0, paddingBottom)
            // Row width minus the gaps, in integer math: width 1080, spanCount 3 and
            // horizontalPadding 12 give 1080/3 = 360 minus (2*12)/3 = 8, so 352.
            itemWidth = (recyclerView.width / spanCount - (spanCount - 1) * horizontalPadding / spanCount)
            // With itemWidth 352 and a 2400 by 1080 screen, the ratio is about 2.22 and the height
            // truncates to 782.
            itemHeight = (itemWidth * itemAspectRatio).toInt()
            // Rows that fit on one screen, rounded up, times the columns: height 1800 with
            // itemHeight 782 gives ceil(2.30) = 3 rows, so pageSize is 9.
            pageSize =
                (recyclerView.height * 1.0 / itemHeight).let { ceil(it).toInt() } * spanCount
            this@EndlessGridAdapter.notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // The extra slot is the loading footer: with 20 items and a load running this returns 21,
        // and with loading disabled it returns 20.
        return dataCount + if (loadingMore && !loadMoreDisabled) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Position dataCount exists only while the footer is counted, so that slot is the footer
        // and every other position is a data row.
        return if (position == dataCount && !loadMoreDisabled) viewTypeLoading else viewTypeItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeItem -> {
                createItemViewHolder(parent, viewType).apply {
                    // Rows fill their cell and take the computed itemHeight, which is still 0 if
                    // holders are created before the first layout pass.
                    itemView.layoutParams =
                        itemView.layoutParams.apply {
                            this.width = FrameLayout.LayoutParams.MATCH_PARENT
                            this.height = itemHeight
                        }
                }
            }
            viewTypeLoading -> {
                // The footer is an 80dp full-width frame with a 44dp progress bar centred in it.
                LoadingViewHolder(FrameLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(80f)
                    )
                    addView(ProgressBar(ContextThemeWrapper(parent.context,
                        R.style.ProgressBarStyle), null, 0).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewUtils.dpToPx(44f),
                            ViewUtils.dpToPx(44f)
                        ).apply {
                            gravity = Gravity.CENTER;
                        };
                    })
                })
            }
            else -> {
                createItemViewHolder(parent, viewType)
            }
        }
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Data rows take one column, while the footer and any other view type stretch across the whole
     * row.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when (getItemViewType(position)) {
                viewTypeItem -> 1
                viewTypeLoading -> spanCount
                else -> spanCount
            }
        }
    }

    private val scrollListener = object :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Re-arms automatic FAB toggling when scrolling stops, because onScrolled changes
                // the FAB only while this is true.
                fabAutoHide = true
            }
            onScrollStateUpdated(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Takes the last visible position; -1 means nothing is laid out yet, so the listener
            // returns early.
            val firstVisiblePosition = gridLayoutManager.findLastVisibleItemPosition()
            if (firstVisiblePosition == -1)
                return
            this@EndlessGridAdapter.firstVisiblePosition = firstVisiblePosition
            // Load the next page once less than half a screen of items is left below
            if (dy > 0 && !loadMoreDisabled &&
                dataCount - firstVisiblePosition < pageSize / 2
            ) {
                // With pageSize 9 the threshold is 4: 40 items with 37 last visible leaves 3, so
                // the next page is requested. Only downward scrolls count.
                requestLoadMore()
            }

            if (fabAutoHide) {
                // The FAB appears only when the user is more than one page down and scrolling up;
                // otherwise it hides.
                if (firstVisiblePosition > pageSize) {
                    if (dy < 0)
                        fab?.show()
                    else fab?.hide()
                } else fab?.hide()
            }
        }
    }

    open fun setLoadMoreEnabled(enabled: Boolean) {
        val disabled = !enabled
        if (loadMoreDisabled != disabled) {
            if (disabled) {
                // itemCount is read before the flag flips, so it still includes a visible footer
                // and the removal can be notified.
                val tempItemCount = itemCount;
                loadMoreDisabled = disabled
                if (dataCount == tempItemCount - 1) {
                    notifyItemRangeRemoved(dataCount, 1)
                }
            } else {
                loadMoreDisabled = disabled
                // After the flag flips, itemCount includes the footer only if a load was already
                // running.
                val tempItemCount = itemCount
                if (dataCount == tempItemCount - 1) {
                    notifyItemRangeInserted(dataCount, 1)
                }
                loadingMore = false
            }
        }
    }

    interface LoadMoreListener {
        fun onLoadMore()
    }


    /**
     * Number of data rows, without the footer; positions 0 to dataCount - 1 are data.
     */
    open val dataCount get() = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerViewRef = WeakReference(recyclerView)
        // The layout manager must be a GridLayoutManager, and any other type fails this cast.
        this.gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        this.spanCount = gridLayoutManager.spanCount
        gridLayoutManager.spanSizeLookup = spanSizeLookup

        // Removing before adding keeps a single copy of the layout listener when the adapter is
        // attached again.
        recyclerView.removeOnLayoutChangeListener(layoutChangeListener)
        recyclerView.addOnLayoutChangeListener(layoutChangeListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // The scroll listener is added on every attach, so it goes on detach.
        recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isEnabled) {
            holder.itemView.setOnClickListener(HolderClickListener(this, holder, position))
        }
        // The footer carries no data, so bindItem only receives data rows.
        if (holder.itemViewType != viewTypeLoading) {
            bindItem(holder, position)
        }
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerViewRef?.get()
    }

    fun requestLoadMore() {
        // The flag is set before itemCount is read, so the count includes the footer whenever
        // loading is allowed. If loadMoreDisabled is set, itemCount equals dataCount and the check
        // fails. The flag is then reset, so no footer appears and the listener is not called.
        if (!loadingMore) {
            loadingMore = true
            val tempItemCount = itemCount
            if (dataCount == tempItemCount - 1) {
                notifyItemRangeInserted(dataCount, 1)
                loadMoreListener?.onLoadMore()
            } else loadingMore = false
        }
    }

    fun hideLoadMore() {
        if (loadingMore) {
            // The count is taken while the footer is still counted, so the removal is notified
            // only if the footer was shown.
            val tempItemCount = itemCount
            loadingMore = false
            if (dataCount == tempItemCount - 1) {
                notifyItemRangeRemoved(dataCount, 1)
            }
        }
    }

    open fun appendData(dataList: List<D>) {
        // Removes the footer first so that new rows are inserted at dataCount and not behind a
        // footer position. An empty list still ends the load and still reaches dataListener.
        hideLoadMore()
        if (!dataList.isEmpty()) {
            val insertStart = dataCount
            this.items.addAll(dataList)
            notifyItemRangeInserted(insertStart, dataList.size)
        }
        dataListener?.invoke(dataList)
    }

    open fun replaceData(dataList: List<@JvmSuppressWildcards D>) {
        // The flag is cleared without a removal notice because notifyDataSetChanged rebuilds every
        // position.
        loadingMore = false
        this.items.clear()
        this.items.addAll(dataList)
        notifyDataSetChanged()
        dataListener?.invoke(dataList)
    }

    fun setRequestManager(requestManager: RequestManager) {
        this.requestManager = requestManager
    }

    fun getGridLayoutManager(): GridLayoutManager {
        return gridLayoutManager
    }

    fun getRequestManager(): RequestManager {
        return requestManager
    }

}
