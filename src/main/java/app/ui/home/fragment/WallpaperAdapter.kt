/*
 * Inserts ad rows by position arithmetic only. items holds just wallpapers, and dataCount,
 * isAdPosition, toAdapterPosition and toDataIndex convert between adapter positions and item
 * indexes using nativeAd and adInterval, so any change of either needs notifyDataSetChanged.
 * Playback is driven by a main-thread handler: data changes, idle scrolls and resumePlayback all
 * post one debounced check, and playVisibleVideo then attaches the shared player to one card or
 * hides it. pausePlayback, releaseOffscreenPlayers and release cancel the pending check first, so
 * a stopped grid doesn't restart its preview.
 */
package app.ui.home.fragment

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ads.admob.AdManager
import app.animation.ExoVideoPlayer
import app.config.AppConfig
import app.databinding.ItemMainRecyclerViewBindingImpl
import app.list.ScreenType
import app.ui.adapter.DataBindingAdapter
import app.ui.adapter.EndlessGridAdapter
import app.util.ViewUtils
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper
import com.google.android.gms.ads.nativead.NativeAd
import io.reactivex.disposables.Disposable
import java.io.File

/**
 * The wallpaper grid of the home, search, list and playlist screens. Each wallpaper is a card
 * (item_main_recycler_view: the thumbnail, a favourite badge and a live-video badge); while a
 * native ad is loaded, a full-width ad row follows every adInterval wallpapers; the loading row
 * comes from EndlessGridAdapter, and reaching it asks the listener for the next page (onRefresh).
 *
 * The first fully visible video card plays its cached preview (pathCacheVideo) through one shared
 * ExoVideoPlayer. A video without a cached preview goes to the listener's onVideoVisible, which
 * may download it and call schedulePlaybackCheck again.
 *
 * Click listeners get the adapter position; toDataIndex turns it into an index of items.
 * A null screenType means HOME.
 */
open class WallpaperAdapter(
    screenType: ScreenType? = null,
    private val videoVisibleListener: VideoVisibleListener? = null
) : EndlessGridAdapter<WallpaperModel>() {

    interface VideoVisibleListener {
        /** The video card to play has no cached preview yet. */
        fun onVideoVisible(model: WallpaperModel)

        /** The grid reached its end: load the next page. */
        fun onRefresh()
    }

    var screenType: ScreenType = screenType ?: ScreenType.HOME

    /** A tap on a card toggles its isPlaylist flag, shown by the badge, instead of opening it. */
    @JvmField
    var selectionEnabled = false

    /** A long press on a card hands its wallpaper to itemActionListener. */
    @JvmField
    var editEnabled = false

    var itemActionListener: ((WallpaperModel) -> Unit)? = null

    private var autoPlay = true
    /**
     * Created for the first cached preview that plays and reused for every card; null again once
     * released.
     */
    private var player: ExoVideoPlayer? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One Runnable instance, so removeCallbacks can cancel the pending check.
     */
    private val playbackCheck = Runnable { playVisibleVideo() }

    private var nativeAd: NativeAd? = null
    private var adDisposable: Disposable? = null
    /**
     * False while setAdVisibility hides the ad rows; the rows then keep their positions but
     * collapse to zero height.
     */
    private var adVisible = true

    /** Wallpapers between two ad rows; taken from the config when an ad is requested. */
    private var adInterval = 1

    init {
        // Without a listener no next page can come, so no loading row is shown.
        loadMoreDisabled = videoVisibleListener == null
        loadMoreListener = object : LoadMoreListener {
            override fun onLoadMore() {
                videoVisibleListener?.onRefresh()
            }
        }
        // New data may move or bring the video card to play.
        dataListener = { schedulePlaybackCheck() }
    }

    class WallpaperViewHolder(binding: ItemMainRecyclerViewBindingImpl) :
        DataBindingAdapter.BindingViewHolder<WallpaperModel, ItemMainRecyclerViewBindingImpl>(binding)

    /** Wallpapers plus the ad rows between them. */
    override val dataCount: Int
        get() {
            val count = items.size
            // With 10 wallpapers and an interval of 4, count - 1 gives 9 / 4 = 2 ad rows, 12 rows
            // in all. With 8 wallpapers it gives 7 / 4 = 1, so no ad row trails the last group.
            return if (nativeAd != null && count > 0) count + (count - 1) / adInterval else count
        }

    private fun isAdPosition(position: Int): Boolean =
        nativeAd != null && position < dataCount && (position + 1) % (adInterval + 1) == 0

    private fun toAdapterPosition(index: Int): Int =
        if (nativeAd != null) index + index / adInterval else index

    /**
     * The index in items of the wallpaper at an adapter position; -1 for an ad or loading row.
     * With an interval of 4 the rows are items 0-3, an ad, items 4-7, an ad...
     */
    fun toDataIndex(position: Int): Int {
        if (position < 0 || position >= dataCount || isAdPosition(position)) {
            return -1
        }
        // Each ad row at or before the position is subtracted: position 5 gives 5 - 6 / 5 = 4, and
        // position 11 gives 11 - 12 / 5 = 9.
        return if (nativeAd != null) position - (position + 1) / (adInterval + 1) else position
    }

    override fun getItemViewType(position: Int): Int {
        // Ad rows take viewTypeSpare; other positions keep the base class's type.
        return if (isAdPosition(position)) viewTypeSpare else super.getItemViewType(position)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == viewTypeSpare) {
            NativeAdViewHolder(DataBindingUtil.inflate(inflater, R.layout.native_ad_unified, parent, false))
        } else {
            WallpaperViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_main_recycler_view, parent, false))
        }
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WallpaperViewHolder) {
            val model = items[toDataIndex(position)]
            val binding = holder.binding
            getRequestManager().load(model.toUrl()).apply(requestOptions).into(binding.imageView)
            // The badge shows isPlaylist in selection mode and isFavorite otherwise.
            ViewUtils.setGone(binding.favoriteStatus, !(if (selectionEnabled) model.isPlaylist else model.isFavorite))
            ViewUtils.setGone(binding.livePhotoView, !model.isVideo)
            holder.itemView.setOnClickListener { view ->
                if (selectionEnabled) {
                    model.isPlaylist = !model.isPlaylist
                    // Only this card is bound again, to flip its badge.
                    notifyItemChanged(position)
                } else {
                    itemClickListener?.invoke(view, position, model)
                }
            }
            holder.itemView.setOnLongClickListener {
                val action = itemActionListener
                if (editEnabled && action != null) {
                    action(model)
                    // Returning true consumes the long press so no click follows; false leaves it
                    // to the normal click.
                    true
                } else {
                    false
                }
            }
        } else if (holder is NativeAdViewHolder) {
            val ad = nativeAd
            val root = holder.binding.rootLayout
            // The ad view handles its own clicks; the row is not a wallpaper.
            holder.itemView.setOnClickListener(null)
            val layoutParams = root.layoutParams
            // Without a shown ad the row collapses to nothing.
            if (ad != null && adVisible) {
                ViewUtils.setGone(root, false)
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                holder.bind(ad)
            } else {
                ViewUtils.setGone(root, true)
                // A zero height keeps the row from leaving a gap in the grid.
                layoutParams.height = 0
            }
            root.layoutParams = layoutParams
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val current = player
        // The player sits inside one card's view; when that card is recycled, the player is taken
        // off so it doesn't play over another wallpaper bound there.
        if (current != null && current.getParentGroup() === holder.itemView) {
            current.hideAndRemove(false)
        }
    }

    override fun onScrollStateUpdated(recyclerView: RecyclerView, newState: Int) {
        // Checks only once scrolling stops, not on every frame of a fling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            schedulePlaybackCheck()
        }
    }

    override fun replaceData(dataList: List<WallpaperModel>) {
        // The playing card may now show another wallpaper.
        player?.hideAndRemove(false)
        super.replaceData(dataList)
    }

    /** false stops the preview and keeps every card still. */
    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        if (!autoPlay) {
            player?.hideAndRemove(false)
        }
    }

    /** Looks for the video card to play once the grid has settled for a moment. */
    fun schedulePlaybackCheck() {
        handler.removeCallbacks(playbackCheck)
        // Each call pushes the check back: calls at 0 and 500 ms run it once, 700 ms after the
        // second.
        handler.postDelayed(playbackCheck, PLAYBACK_DELAY)
    }

    fun resumePlayback() {
        // Resuming only schedules the check, and a card plays only if it is still fully visible
        // then.
        schedulePlaybackCheck()
    }

    /** Stops the preview and takes the player off its card; the player is kept. */
    fun pausePlayback() {
        handler.removeCallbacks(playbackCheck)
        player?.hideAndRemove(false)
    }

    /**
     * Stops the preview and frees the player unless [keep] players may stay (the grid has one);
     * a later check builds a new one.
     */
    fun releaseOffscreenPlayers(keep: Int) {
        handler.removeCallbacks(playbackCheck)
        val current = player ?: return
        current.hideAndRemove(false)
        // A keep of 1 or more only takes the player off its card; 0 or less also releases it.
        if (keep < 1) {
            current.release()
            player = null
        }
    }

    /** Frees the player and the ad, for a view model that is cleared. */
    fun release() {
        releaseOffscreenPlayers(0)
        adDisposable?.dispose()
        nativeAd?.destroy()
        nativeAd = null
    }

    private fun playVisibleVideo() {
        // No check runs while the adapter has no RecyclerView.
        val recyclerView = getRecyclerView() ?: return
        if (!autoPlay) {
            return
        }
        val layoutManager = getGridLayoutManager()
        // Only completely visible cards count, so a card cut off at an edge never plays.
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        if (first >= 0) {
            // Cards are scanned in position order, so the first video on screen wins and the rest
            // stay still.
            for (position in first..last) {
                val index = toDataIndex(position)
                if (index < 0 || !items[index].isVideo) {
                    continue
                }
                // A card without a laid-out holder is skipped in favour of the next one.
                val holder = recyclerView.findViewHolderForAdapterPosition(position) as? WallpaperViewHolder ?: continue
                val model = items[index]
                val path = model.pathCacheVideo
                // The cached preview must exist on disk; a path to a missing file counts as no
                // preview.
                if (path != null && File(path).exists()) {
                    val current = player ?: ExoVideoPlayer(recyclerView.context).also { player = it }
                    current.play(holder.itemView as ViewGroup, File(path))
                } else {
                    player?.hideAndRemove(true)
                    videoVisibleListener?.onVideoVisible(model)
                }
                // At most one video card is handled per check, whichever branch ran.
                return
            }
        }
        // With no fully visible video card, the player is hidden.
        player?.hideAndRemove(true)
    }

    /** Requests a native ad for the ad rows when the config allows native ads. */
    fun loadNativeAd() {
        if (!AppConfig.config.supportNative) {
            return
        }
        // Disposing an earlier request keeps its late result from replacing the newer ad.
        adDisposable?.dispose()
        adDisposable = AdManager.instance.loadNativeAd(AdManager.listNativeAdId).subscribe({ ad ->
            nativeAd?.destroy()
            // adInterval divides every position calculation, so a config value of 0 or less
            // becomes 1.
            adInterval = AppConfig.config.distanceNativeAdSearchFragment.coerceAtLeast(1)
            nativeAd = ad
            // Ad rows shift every later position, so the whole grid is bound again.
            notifyDataSetChanged()
        }, {
            // No ad: the grid stays without ad rows.
        })
    }

    /** Hides the ad rows on true, e.g. while a full-screen ad is up, and shows them on false. */
    fun setAdVisibility(hidden: Boolean) {
        // Acts only on a real change: hidden true while the rows show, or false while they are
        // hidden.
        if (adVisible == hidden) {
            adVisible = !hidden
            if (nativeAd != null) {
                // Without an ad there are no ad rows to redraw.
                notifyDataSetChanged()
            }
        }
    }

    /** Scrolls to the wallpaper at [index] of items and binds its card again. */
    fun selectItem(index: Int) {
        if (index < 0 || index >= items.size) {
            return
        }
        // Ad rows shift positions, so the index is mapped first.
        val position = toAdapterPosition(index)
        notifyItemChanged(position)
        getRecyclerView()?.scrollToPosition(position)
    }

    /** Counts a view of every wallpaper on screen for the metrics of [screenType]. */
    fun recordWallCount(screenType: ScreenType) {
        if (getRecyclerView() == null) {
            return
        }
        val layoutManager = getGridLayoutManager()
        // Unlike playback, partly visible cards count as viewed.
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first < 0) {
            return
        }
        for (position in first..last) {
            val index = toDataIndex(position)
            if (index >= 0) {
                TPMetricsLoggerHelper.recordViewWall(items[index], screenType.name)
            }
        }
    }

    companion object {
        /**
         * Delay in milliseconds between the last trigger and the playback check.
         */
        private const val PLAYBACK_DELAY = 700L
    }
}
