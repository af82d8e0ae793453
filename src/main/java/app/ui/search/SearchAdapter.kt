/*
 * Feeds a search grid whose adapter position 0 is a full-width "trending" header and whose later
 * positions mix hash-tag cells with full-width native ad slots. Three pieces of arithmetic must
 * agree: getViewTypeAt places the ad slots, dataCount counts items plus slots, and bindItem maps a
 * position back to an item index by subtracting the slots before it and the header. The span
 * lookup reuses the same placement, so ad slots and the header fill a whole row. Ads load lazily:
 * an idle scroll requests one, each bind of a slot counts an impression, and a high count makes
 * the next idle scroll request a fresh ad.
 */
package app.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.admob.AdManager
import app.collection.CategoryListAdapter
import androidx.databinding.DataBindingUtil
import app.databinding.ItemRecyclerViewSearchFragmentBinding
import app.databinding.ItemSearchThemeSuggestionBinding
import app.config.AppConfig
import app.ui.adapter.DataBindingAdapter
import app.ui.adapter.EndlessGridAdapter
import app.ui.home.fragment.NativeAdViewHolder
import app.util.setHidden
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.data.model.AdsModel
import com.dravinor.hdvideo.wallpapers.data.model.HashTags
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import com.dravinor.hdvideo.wallpapers.services.log.AdsEvent
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import io.reactivex.disposables.Disposable
import kotlin.random.Random

/**
 * Adapter position 0 is always the header (viewTypeSpare), so item and ad positions are offset by one.
 */
class SearchAdapter(private val colors: IntArray) : EndlessGridAdapter<HashTags>() {
    /**
     * Holds the grid adapter made by the latest bind of a HashTagsViewHolder; each such bind
     * replaces it.
     */
    private var gridAdapter: HashTagAdapter? = null

    /**
     * Set when a native ad request starts; while it is true, onScrollStateUpdated starts no new
     * request.
     */
    @JvmField var adRequested = false

    private var adDisposable: Disposable? = null
    /**
     * The loaded native ad, null until one arrives; its count grows on every bind of an ad slot.
     */
    @JvmField var ads: AdsModel? = null

    var onHashTagClick: ((Int, HashTags) -> Unit)? = null

    /** Runs with every list handed to the adapter: EndlessGridAdapter's dataListener. */
    var loadingAction: ((List<HashTags>) -> Unit)?
        get() = dataListener
        set(value) { dataListener = value }

    /**
     * Resolved through getRequestManager on each access rather than stored.
     */
    private val glideRequestManager get() = getRequestManager()

    /**
     * Both are read from AppConfig once, when the adapter is built; ad slots sit adInterval + 1
     * positions apart, leaving adInterval items between them.
     */
    @JvmField var adInterval = AppConfig.config.distanceNativeAdSearchFragment
    @JvmField var nativeAdDisabled = !AppConfig.config.supportNative

    /**
     * Position of the first ad slot, counting the header: with spanCount 2 it is 7, so positions 1
     * to 6 hold three rows of items before it.
     */
    val adStartOffset: Int
        get() = spanCount * 3 + 1

    // Native ads start after the first rows and then repeat every adInterval items
    fun getViewTypeAt(position: Int): Int {
        // With ads off, every position that reaches here is an item, and even the loading check is
        // skipped.
        if (!nativeAdDisabled) {
            if (position == dataCount && !loadMoreDisabled) {
                return IViewType.VIEW_TYPE_LOADING
            }
            val offset = position - adStartOffset
            // Example with adStartOffset 7 and adInterval 5: the slots fall at positions 7, 13, 19
            // and so on; offset 0 also passes the modulo test, so the extra offset <= 0 check adds
            // no case.
            if (offset >= 0 && (offset <= 0 || offset % (adInterval + 1) == 0)) {
                return IViewType.VIEW_TYPE_AD_NATIVE
            }
        }

        return IViewType.VIEW_TYPE_ITEM
    }

    override fun getItemCount(): Int {
        // One extra position for the header at 0.
        return dataCount + 1
    }

    init {
        // getViewTypeAt reports a loading row only if loadMoreDisabled is cleared later.
        loadMoreDisabled = true
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            viewTypeSpare
        } else
            getViewTypeAt(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Replaces the grid's span lookup so that the header and ad slots span every column, while
        // other cells take one.
        getGridLayoutManager().spanSizeLookup = fullWidthSpanLookup
    }

    private val fullWidthSpanLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val isFullSpan =
                getViewTypeAt(position) == IViewType.VIEW_TYPE_AD_NATIVE || getItemViewType(
                    position
                ) == viewTypeSpare
            return if (isFullSpan) spanCount else 1
        }
    }

    // Item count including the native ad slots
    override val dataCount: Int
        get() {
            // Example with adStartOffset 7 and adInterval 5: 10 items give offset 3 and a count of
            // 10 + 0 + 1 = 11, with one slot at position 7, while 5 items give a negative offset
            // and stay 5, with no slot.
            var count = items.size
            if (nativeAdDisabled) return count
            val offset = count - adStartOffset
            count = when {
                count == 0 -> 0
                offset < 0 -> count
                else ->
                    count + offset / adInterval + 1
            }

            return count
        }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WallpaperViewHolder) {
            // adSpace counts the ad slots at or before this position; subtracting it and the
            // header gives the item index. With adStartOffset 7 and adInterval 5, position 6 maps
            // to item 5, position 8 to item 6 and position 14 to 14 - 2 - 1 = 11.
            val offset = position - adStartOffset
            val adSpace = when {
                nativeAdDisabled -> 0
                offset < 0 -> 0
                else -> offset / (adInterval + 1) + 1
            }
            val model = items[position - adSpace - 1]
            val binding = holder.binding
            // colors is indexed from 0 to 9 here and in the hash-tag grid, so it needs at least
            // ten entries.
            binding.iconView.setBackgroundColor(colors[position % 10])
            binding.titleView.text = model.name
            // Couple entries get no remote image, and clearing the Glide request and the drawable
            // keeps a recycled view from showing the previous model's image.
            if (model.isCouple) {
                glideRequestManager.clear(binding.iconView)
                binding.iconView.setImageDrawable(null)
            } else {
                glideRequestManager.load(model.toUrl())
                    .apply(requestOptions).into(binding.iconView)
            }
            // The click reports the adapter position, not the item index.
            binding.iconView.setOnClickListener { itemClickListener?.invoke(it, position, model) }
        } else if (holder is CategoryListAdapter.CategoryViewHolder) {
            val binding = holder.binding
            // The header reuses the category row layout as a plain "trending" title, with no
            // see-all link and no click action.
            binding.tvSeeAll.setHidden(true)
            binding.tvTitle.text = App.instance.getString(R.string.trending)
            binding.rootLayout.setOnClickListener(null)
        } else if (holder is NativeAdViewHolder) {
            val nativeAd = ads
            val layoutParams = holder.binding.rootLayout.layoutParams
            if (nativeAd != null) {
                // Each bind counts as one impression; onScrollStateUpdated compares this count
                // with numberOfAdImpressions to decide when to load a new ad.
                nativeAd.count++

                holder.binding.rootLayout.setHidden(false)
                // Holders are recycled, so a slot that was collapsed to height 0 gets its
                // wrap-content height back.
                if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                // The shown events are logged only when hasAdChanged reports false for this ad.
                if (!holder.hasAdChanged(nativeAd.ads)) {
                    TrackingHelper.recordEventOnlyFirebase(AdsEvent.NativeAdsShowed)
                    TPMetricsLoggerHelper.recordEvent(
                        AdsEvent.E1_SHOW_ADS.eventName,
                        "adType" to "native",
                        "showState" to "Success"
                    )
                }

                holder.bind(nativeAd.ads)
            } else {
                // With no ad loaded, the slot collapses to zero height but keeps its position, and
                // a failed show is logged on every such bind.
                holder.binding.rootLayout.setHidden(true)
                if (layoutParams.height != 0)
                    layoutParams.height = 0

                TPMetricsLoggerHelper.recordEvent(
                    AdsEvent.E1_SHOW_ADS.eventName,
                    "adType" to "native",
                    "showState" to "Fail"
                )
            }
        } else if (holder is HashTagsViewHolder) {
            // A new grid adapter is built on each bind, and the click callback is copied at bind
            // time, so a later change to onHashTagClick reaches only grids bound afterwards.
            gridAdapter = HashTagAdapter({ R.layout.item_color_collection_fragment }) { binding, hashTag, _ ->
                binding.image.setBackgroundColor(colors[(0..9).random(Random.Default)])
                glideRequestManager.load(hashTag.toUrl(false, false)).into(binding.image)
            }
            val binding = holder.binding
            binding.recyclerView.apply {
                layoutManager =
                    GridLayoutManager(App.instance, 5, GridLayoutManager.VERTICAL, false)
                adapter = gridAdapter
            }
            gridAdapter?.run {
                itemClickListener = onHashTagClick
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            IViewType.VIEW_TYPE_ITEM -> {
                WallpaperViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context), R.layout.item_search_theme_suggestion,
                        parent,
                        false
                    )
                )
            }

            viewTypeSpare -> {
                CategoryListAdapter.CategoryViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context), R.layout.item_collection_view,
                        parent,
                        false
                    )
                ).apply {
                    // The header's root padding is set to zero.
                    dataBinding.rootLayout.setPadding(0, 0, 0, 0)
                }
            }
            IViewType.VIEW_TYPE_AD_NATIVE -> {
                NativeAdViewHolder(
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.native_ad_unified, parent, false)
                )
            }
            else -> {
                HashTagsViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context), R.layout.item_recycler_view_search_fragment,
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onScrollStateUpdated(recyclerView: RecyclerView, scrollState: Int) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && !adRequested) {
            // A request is needed when ads are on and either no ad is loaded or the current one
            // has been bound more than numberOfAdImpressions times.
            val adNotShowed =
                !nativeAdDisabled && (ads == null || ads!!.count > AppConfig.config.numberOfAdImpressions)
            if (adNotShowed) {
                // The flag is set before subscribing, so idle events that arrive while the load is
                // pending start no second request, and the old subscription is disposed before the
                // new one replaces it.
                adRequested = true
                adDisposable?.dispose()
                adDisposable = AdManager.instance.loadNativeAd(AdManager.listNativeAdId)
                    .subscribe(AdLoadedConsumer(this), AdLoadErrorConsumer(this))
            }
        }
    }

    class HashTagsViewHolder(binding: ItemRecyclerViewSearchFragmentBinding) :
        DataBindingAdapter.BindingViewHolder<WallpaperModel, ItemRecyclerViewSearchFragmentBinding>(binding)

    class WallpaperViewHolder(binding: ItemSearchThemeSuggestionBinding) :
        DataBindingAdapter.BindingViewHolder<WallpaperModel, ItemSearchThemeSuggestionBinding>(binding)

}
