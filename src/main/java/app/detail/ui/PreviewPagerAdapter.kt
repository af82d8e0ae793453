/*
 * A pager adapter for wallpaper detail pages. Each page's image loads through Glide as a
 * screen-sized request backed by a thumbnail. The current page's video plays in one shared
 * ExoVideoPlayer. updatePlayer creates that player lazily and cancels any pending start. For a
 * video page, it runs playVideoTask after 300 ms, which moves the player into the page's
 * container; other pages hide the player. On a player error, updatePlayer runs again. The first
 * rendered frame hides the page's progress. Clock text comes from the shared mTime, which
 * refreshTime resets and rebinds.
 */
package app.detail.ui

import android.os.Handler
import android.text.format.DateFormat
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.animation.ExoVideoPlayer
import app.config.AppConfig
import app.config.ScreenInfo
import app.databinding.NativeAdUnifiedDetailBinding
import app.databinding.ItemViewPagerDetailsBinding
import app.image.CropTransformation
import app.ui.adapter.AbstractPagerAdapter
import app.util.ViewUtils
import app.util.setMargins
import app.util.gone
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import io.reactivex.disposables.Disposable
import java.util.Calendar

/**
 * A null result from downloadVideo calls hideProgress; a non-null one joins the holder's
 * disposables so it ends with the holder.
 */
class PreviewPagerAdapter(
    private var downloadVideo: (Int, WallpaperModel) -> Disposable?
) : AbstractPagerAdapter<WallpaperModel, ViewBindingHolder>() {

    /**
     * Created in updatePlayer only when a context exists, and used by playVideoTask only while
     * attached is true.
     */
    @JvmField var videoPlayer: ExoVideoPlayer? = null
    lateinit var requestManager: RequestManager
    /**
     * Set by the first updatePlayer(start = true); it gates later updatePlayer calls and
     * playVideoTask.
     */
    private var attached: Boolean = false
    /**
     * A Handler built without a looper binds to the constructing thread's looper, so the adapter
     * must be created on a thread that has one.
     */
    val handler = Handler()
    private var reversed: Boolean = !AppConfig.config.getSupportNativeDetail()

    /**
     * One Calendar shared by all pages; it changes only when refreshTime stamps the current time,
     * so every page shows the same moment.
     */
    private val mTime = Calendar.getInstance()
    private val dateFormat = "E, dd MMM"
    /**
     * E gives the short weekday name, EEEE the full one.
     */
    private val yearFormat = "EEEE, dd MMM"

    /**
     * Passed to each bound holder's showPreview.
     */
    @JvmField var showPreview = true
    private val screenWidth = ScreenInfo.getScreenWidth()
    private val screenHeight = ScreenInfo.getScreenHeight()

    private var thumbnailWidth = ViewUtils.dp(116f)
    private var thumbnailHeight = (thumbnailWidth * ScreenInfo.defaultAspectRatio).toInt()
    /**
     * Set by animatePreview and passed to holders bound later, so new pages match the current
     * state.
     */
    private var previewHidden = false

    // Starts playback of the current page's video in its container, unless that url is already loaded.
    private val playVideoTask = Runnable {
        // Nothing plays when the current item is not a video or its page is not in activeViews.
        val videoUrl = getVideoUrl() ?: return@Runnable
        val holder = getVideoHolder(defaultPosition) ?: return@Runnable
        val exoVideoPlayer = if (attached) videoPlayer else null
        exoVideoPlayer?.run {
            val videoView = holder.binding.containerVideo
            val wallpaperModel = getItemOrNull(defaultPosition)!!
            // Locking on the player keeps the parent and url check together with the reattach.
            synchronized(this@run) {
                // A repeated post for the url already attached leaves playback untouched.
                if (getParentGroup() == null || currentPath != videoUrl) {
                    attachTo(videoView)
                    retryCount = 0
                    currentPath = videoUrl
                    playerView.visibility = View.VISIBLE
                    sourceUrl = null
                    useCache = false
                    useLocalFile = wallpaperModel.isFromLocalStorage
                    // The page's holder hears this playback; the page played before stops hearing it.
                    listeners.removeAll { it is VideoPreviewPresenter }
                    listeners.add(holder)
                    playUrl(videoUrl)
                }
            }
        }
    }

    /**
     * Local items use url; remote ones prefer pathCacheFullVideo, then pathCacheVideo; non-video items
     * give null.
     */
    private fun getVideoUrl(): String? = getItemOrNull(defaultPosition)?.let { wallpaperModel ->
        return@let when {
            wallpaperModel.isVideo -> when {
                wallpaperModel.isFromLocalStorage -> wallpaperModel.url
                else -> when {
                    wallpaperModel.pathCacheFullVideo != null -> wallpaperModel.pathCacheFullVideo
                    else -> wallpaperModel.pathCacheVideo
                }
            }
            else -> null
        }
    }

    /**
     * Locks the adapter, so calls from the player's error callback and from the pager cannot
     * interleave.
     */
    @Synchronized
    fun updatePlayer(start: Boolean = false) {
        // A no-op until the first call with start = true, which sets attached for later calls.
        if (!attached && !start) return
        attached = true
        val context = context
        // Built once; with no context the player stays null, and playVideoTask then does nothing.
        videoPlayer = videoPlayer ?: context?.let {
            ExoVideoPlayer(it).apply {
                listeners.add(object : ExoVideoPlayer.PlayerListener {
                    override fun onError() {
                        // Reruns the cancel-and-post cycle for the current page, or hides the
                        // player if that page is no longer a video.
                        updatePlayer(start = true)
                    }

                    override fun onStart() {}

                    override fun onReady(playing: Boolean) {}

                    override fun onBuffering() {}

                    override fun onComplete() {}

                    override fun onFirstFrameRendered() {
                        // Only a frame for the current page's url counts; a frame from a page
                        // swiped away is ignored.
                        if (videoPlayer?.currentPath == getVideoUrl()) {
                            val holder = getVideoHolder(defaultPosition) ?: return
                            val parent = holder.itemView.parent
                            val view = parent as? View
                            // FLAG_IGNORE_GLOBAL_SETTING makes the feedback happen even when
                            // haptics are off in system settings.
                            view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

                            holder.hideProgress()
                        }
                    }
                })
            }
        }

        // Clearing first leaves at most one pending start, so a quick run of page changes plays
        // only the last page.
        handler.removeCallbacks(playVideoTask)
        val wallpaperModel = getItemOrNull(defaultPosition)
        val willPlayVideo = wallpaperModel?.isVideo ?: false
        if (willPlayVideo) {
            handler.postDelayed(playVideoTask, 300L)
        } else {
            // With no item or a non-video item, the player is hidden and removed.
            videoPlayer?.hideAndRemove(false)
        }
    }

    fun bindTimeText(holder: VideoPreviewPresenter) {
        // A layout missing any of the three ids skips that text through the safe call.
        val textHour = DateFormat.format(ScreenInfo.hourFormat, mTime)
        val textDate = DateFormat.format(dateFormat, mTime)
        val textYear = DateFormat.format(yearFormat, mTime)
        holder.itemView.findViewById<TextView>(R.id.previewHour)?.text = textHour
        holder.itemView.findViewById<TextView>(R.id.previewDate)?.text = textDate
        holder.itemView.findViewById<TextView>(R.id.previewDateTime)?.text = textYear
    }

    fun animatePreview(animateDetail: Boolean, immediately: Boolean) {
        // alpha is the target; with immediately, the current page's preview first jumps to the
        // opposite value, so it fades from 0 to 1 or 1 to 0.
        val alpha = if (animateDetail) 1f else 0f
        var detailView: View? = null
        if (immediately) {
            detailView = getVideoHolder(defaultPosition)?.previewView
            detailView?.alpha = 1 - alpha
        }
        previewHidden = !animateDetail
        getActiveHolders().forEach {
            // Every active page hides or shows at once; only the current page fades, and only when
            // immediately is true.
            if (it is VideoPreviewPresenter) it.previewView?.gone = !animateDetail
        }
        detailView?.animate()?.alpha(alpha)?.setDuration(200)?.start()
    }

    override fun bindHolder(holder: ViewBindingHolder, position: Int) {
        if (holder is VideoPreviewPresenter) {
            // getItem throws for an out-of-range position, unlike getItemOrNull.
            val item = getItem(position)

            val itemBinding = holder.binding
            val imageView = itemBinding.imageView
            val loadListener = ImageLoadListener(item, holder, item)
            holder.run {
                val cropMode = CropTransformation.Mode.CENTER
                val urlMin = item.toUrl()
                val cacheStrategy = DiskCacheStrategy.AUTOMATIC
                // Small request sized thumbnailWidth × thumbnailHeight, cropped only when
                // canCropImage.
                val thumbnailRequest = requestManager.load(urlMin).diskCacheStrategy(cacheStrategy)
                    .apply(if (item.canCropImage) RequestOptions.bitmapTransform(CropTransformation(thumbnailWidth, thumbnailHeight, cropMode)) else RequestOptions.overrideOf(thumbnailWidth, thumbnailHeight))
                    .error(requestManager.load(item.getUrlFailMin(urlMin)))

                // This url is also the base for the fallback url in the full request's error load.
                val urlDetail = item.toUrl(false, false)
                Log.d("PreviewPagerAdapter", "url fail detail = $urlDetail")
                val fullRequest = requestManager.load(urlDetail).diskCacheStrategy(cacheStrategy)
                    .apply(if (item.canCropImage) RequestOptions.bitmapTransform(CropTransformation(screenWidth, screenHeight, cropMode)) else RequestOptions.overrideOf(screenWidth, screenHeight))
                    .error(requestManager.load(item.getUrlFailThumb(urlDetail)))

                // The full request shows the thumbnail until it arrives and reports the outcome
                // through loadListener.
                fullRequest
                    .thumbnail(thumbnailRequest)
                    .listener(loadListener)
                    .into(imageView)
            }
            holder.itemView.setOnClickListener(ItemClickListener(this, position, item))
            holder.wallpaper = item
            // Only a video with sound shows the sound icon; dispose hides it again.
            item.takeIf { it.isVideo && it.isEnableVideoSound }?.run {
                val ivIconSound = itemBinding.ivIconSound
                ivIconSound.gone = false
                ivIconSound.setImageResource(soundIcon)
            }

            itemBinding.ivIconSound.setOnClickListener(SoundToggleListener(this, item))
            // The page's preview takes the current style and the current shown or hidden state.
            holder.showPreview(showPreview, previewHidden)

            if (item.isVideo) {
                val disposable = downloadVideo(position, item)
                if (disposable == null) holder.hideProgress()
                disposable?.also { holder.disposables.add(it) }
            }
            // Bound with whatever mTime holds now; refreshTime updates pages that are already
            // active.
            bindTimeText(holder)
        }
    }

    override fun createHolder(container: ViewGroup, viewType: Int): ViewBindingHolder {
        // getViewType returns 1 for every position, so this branch builds every page.
        return if (viewType == 1) {
            val inflater = LayoutInflater.from(container.context)
            val itemViewPagerDetailsBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_view_pager_details, null, false, null) as ItemViewPagerDetailsBinding
            VideoPreviewPresenter(itemViewPagerDetailsBinding).apply {
                // The top margin keeps the sound icon clear of the status bar.
                binding.ivIconSound.setMargins(top = ViewUtils.px(ScreenInfo.instance.getStatusBarSize()) + 76f)
            }
        } else DetailItemHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(container.context), R.layout.native_ad_unified_detail, null, false, null) as NativeAdUnifiedDetailBinding)
    }

    /**
     * dispose ends the holder's disposables, and clearing the ImageView cancels its Glide load, so
     * a reused view gets no late image. Any exception here is swallowed.
     */
    override fun onHolderDetached(holder: ViewBindingHolder) {
        try {
            Log.d("PreviewPagerAdapter", "onRecycleViewHolder")
            holder.dispose()
            if (holder is VideoPreviewPresenter) requestManager.clear(holder.binding.imageView)
        } catch (e: Exception) {
        }
    }

    fun getItem(position: Int): WallpaperModel {
        // no offset is applied in either mode
        val index = if (!reversed) position + 0 else position
        return items[index]
    }

    fun getItemOrNull(position: Int): WallpaperModel? {
        // Negative positions and positions at or past getCount give null instead of throwing.
        val index = if (!reversed) position + 0 else position
        return if (position < 0 || index >= getCount()) null else items.getOrNull(index)
    }

    /**
     * Finds only pages currently in activeViews; a page that is not active, or an ad page, gives
     * null.
     */
    fun getVideoHolder(position: Int): VideoPreviewPresenter? = activeViews[position] as? VideoPreviewPresenter

    fun refreshTime() {
        // Stamps the time once, then rebinds every active preview page so all show that time.
        mTime.apply { timeInMillis = System.currentTimeMillis() }
        getActiveHolders().forEach {
            if (it is VideoPreviewPresenter) run {
                Log.d("PreviewPagerAdapter", "on time changed")
                bindTimeText(it)
            }
        }
    }

    override fun getViewType(position: Int) = 1

    override fun isClickable() = false
}
