/*
 * Runs the wallpaper detail screen. newInstance keeps the list, position and a snapshot of the
 * tapped cell on the instance. onViewReady reads the arguments, seeds the view model's pager
 * adapter with only the opened wallpaper, wires buttons, LiveData observers and two RxBus
 * subscriptions, and plays the grow-in after the first layout. onPageSelected handles every page
 * change: it updates position state, shows interstitials at swipe thresholds, refreshes the bars
 * and asks loadMore for the next hashtag page near the end. Downloads go through startAction,
 * which may wait for a rewarded ad answered in onRewardResult; live wallpapers go through
 * performAction, saveLiveWallpaper and the system picker, answered in onActivityResult.
 */
package app.detail.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.drawToBitmap
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkManager
import app.ads.admob.AdManager
import app.ads.admob.AdModelBus
import app.ads.views.BackPressExemptFragment
import app.ads.views.ExplainSkipRewardedDialog
import app.ads.views.IntroDialog
import app.ads.views.RewardAdBottomDialog
import app.ads.views.SoundChoiceDialog
import app.cache.rx.RxBus
import app.config.AppConfig
import app.databinding.FragmentDetailBinding
import app.list.ScreenType
import app.rx.schedulers.Schedulers
import app.settings.SettingsStore
import app.ui.callback.action.BackPressHost
import app.util.ViewUtils
import app.wallpaper.WallpaperSetter
import com.bumptech.glide.Glide
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import com.dravinor.hdvideo.wallpapers.services.log.DetailEvent
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper
import com.dravinor.hdvideo.wallpapers.services.log.TrackScreen
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.dravinor.hdvideo.wallpapers.services.wallpaper.LiveWallpaper
import com.dravinor.hdvideo.wallpapers.services.worker.LastTimeChangedWallpaperWorker
import com.dravinor.hdvideo.wallpapers.services.worker.PeriodicWallpaperChangeWorker
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The wallpaper detail screen: a pager over the wallpapers handed to newInstance, opened at the
 * tapped one, with back, title and the lock/home preview switch on top and favourite, download
 * and share below. Tapping a page hides or shows both bars. More wallpapers of the same hashtag
 * load while the pager nears the end.
 */
class BackgroundFragment : HiltDetailFragmentBase<FragmentDetailBinding, DetailViewModel>() {

    /**
     * Set through DetailFragmentListener.onFragmentReady when the fragment attaches.
     */
    lateinit var storage: SettingsStore

    /**
     * The wallpapers handed to newInstance. DetailPageShownConsumer puts them in the pager once
     * the screen has opened.
     */
    @JvmField
    val pendingItems = ArrayList<WallpaperModel>()

    /**
     * The pager's page.
     */
    @JvmField
    var currentPosition = 0

    /**
     * Set by DetailPageShownConsumer's first run, after which pages may load and ads may show.
     */
    @JvmField
    var initialized = false

    @JvmField
    var initialPositionSet = false

    /**
     * An interstitial shows when the pager reaches either page; both then move with the pager.
     */
    @JvmField
    var adStartPosition = 0

    @JvmField
    var adEndPosition = 0

    @JvmField
    var barVisible = true

    /**
     * When the page last changed. ToggleBarHandler logs bars shown within 2 s of it.
     */
    @JvmField
    var lastToggleTime = 0L

    /**
     * The screen the detail was opened from.
     */
    @JvmField
    var screenType = ScreenType.DETAIL

    /**
     * Read by trackOpen only when screenType is SEARCH, to pick which opening event to log.
     */
    @JvmField
    var trackScreen: TrackScreen? = null

    /**
     * True while the page is the wallpaper that was tapped to open the screen.
     */
    @JvmField
    var clicked = true

    /**
     * True while the tapped thumbnail grows into the screen.
     */
    @JvmField
    var previewInProgress = false

    /**
     * Hashtag from the arguments; when null, loadMore falls back to the first non-blank entry of
     * the opened wallpaper's comma-separated hashTag.
     */
    private var hashtag: String? = null
    /**
     * Screen rectangle and snapshot of the tapped cell, both taken in newInstance; startOpening
     * needs the two together and drops the bitmap once it has read it.
     */
    private var openRect: Rect? = null
    private var openBitmap: Bitmap? = null

    // The download waiting for a rewarded ad: its action, its page and its wallpaper's id, the
    // tag the ad's outcome comes back with.
    private var rewardAction = 0
    /**
     * -1 means no rewarded download was set up yet; once set, onRewardResult downloads this page
     * even if the pager has moved on meanwhile.
     */
    private var rewardPosition = -1
    private var rewardId: String? = null
    /**
     * Set when the earned event arrives, so a later close event records no reward_no_earn metric.
     */
    private var rewardEarned = false

    override val layoutRes: Int
        get() = R.layout.fragment_detail

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            this@BackgroundFragment.onPageSelected(position)
        }
    }

    /**
     * Runs on every view creation. Arguments are read only before the first opening, and the
     * adapter is seeded only while it is empty, so a rebuilt view keeps the pages and position it
     * had.
     */
    override fun onViewReady(view: View) {
        val adapter = viewModel.pagerAdapter
        if (!initialized) {
            arguments?.let { bundle ->
                screenType = bundle.getSerializable(KEY_SCREEN_TYPE) as? ScreenType ?: ScreenType.DETAIL
                trackScreen = bundle.getSerializable(KEY_TRACK_SCREEN) as? TrackScreen
                hashtag = bundle.getString(KEY_HASHTAG)
                currentPosition = bundle.getInt(KEY_POSITION)
            }
        }
        // The list lives only in this instance, so a screen restored without it has nothing to
        // show.
        if (pendingItems.isEmpty() && adapter.count == 0) {
            ViewUtils.closeFragment(this)
            return
        }
        if (adapter.count == 0) {
            // pendingItems is not empty here, since the check above would have returned; a stale
            // position is clamped, e.g. with 5 items 7 becomes 4 and -1 becomes 0.
            currentPosition = currentPosition.coerceIn(0, pendingItems.size - 1)
            val opened = pendingItems[currentPosition]
            // The opened wallpaper: onPageSelected compares pages to it by identity to set
            // clicked, and loadMore reads its hashTag.
            viewModel.hashTagModel = opened
            viewModel.pendingItems.addAll(pendingItems)
            // The tapped wallpaper alone fills the pager while the screen opens.
            adapter.setItems(listOf(opened))
            // Logged only when the pager starts empty, so a view rebuilt on the same instance does
            // not count a second opening.
            trackOpen()
        }
        adapter.requestManager = Glide.with(this)
        val toggleBars = ToggleBarHandler(this)
        adapter.itemClickListener = { position, wallpaper -> toggleBars.invoke(position, wallpaper) }
        dataBinding.viewPager.adapter = adapter
        dataBinding.viewPager.addOnPageChangeListener(pageListener)

        // All four observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed and are added again on the next onViewReady.
        viewModel.loadingState.observe(viewLifecycleOwner, DetailPageShownConsumer<Any>(this))
        viewModel.imageLoadResult.observe(viewLifecycleOwner, WallpaperActionConsumer<Any>(this))
        viewModel.localVideoResult.observe(viewLifecycleOwner, WallpaperDownloadConsumer<Any>(this))
        viewModel.wallpaperSetResult.observe(viewLifecycleOwner, SetWallpaperResultConsumer<Any>(this))

        // DetailLockListener's first argument is 0 for the back button and 1 for the preview
        // switch.
        dataBinding.backButton.setOnClickListener(DetailLockListener(0, this))
        dataBinding.screenSwitch.setOnClickListener(DetailLockListener(1, this))
        dataBinding.screenSwitch.setImageResource(if (adapter.showPreview) R.drawable.ic_lock_screen else R.drawable.ic_home_screen)
        dataBinding.favoriteButton.setOnClickListener(FavoriteClickListener(this))
        dataBinding.downloadButton.setOnClickListener { DownloadClickCallback(this).invoke(it) }
        dataBinding.shareButton.setOnClickListener { ShareClickCallback(this).invoke(it) }

        val adsVisibility = AdsVisibilityHandler(this)
        // Both subscriptions are keyed by tag and dropped in onDestroyView, so each new view
        // subscribes once.
        RxBus.instance.subscribe(ADS_TAG, AdModelBus::class) { adsVisibility.invoke(it) }
        RxBus.instance.subscribe(REWARD_TAG, AdModelBus::class) { onRewardResult(it) }

        // The hint over the screen shows on the first visit only.
        if (!storage.isDetailEntered()) {
            storage.setHasEnteredDetail(true)
            IntroDialog().show(childFragmentManager, "IntroDialog")
        }
        // Laid out means started, so the first pages and the opening run on a live screen.
        dataBinding.root.doOnLayout {
            // A later layout after a view rebuild only refreshes the title, heart and badge, since
            // the pager already holds its pages.
            if (!initialized) startOpening() else refresh()
        }
    }

    /**
     * The tapped thumbnail grows from its place in the list to the whole screen while the black
     * background fades in; without a thumbnail the screen opens at once.
     */
    private fun startOpening() {
        val rect = openRect
        val bitmap = openBitmap
        // Cleared at once so the snapshot serves one opening only and the fragment does not keep
        // the bitmap.
        openBitmap = null
        val root = dataBinding.root
        // Without both captures, or before the root has a size for the scale below to divide by,
        // the screen shows at once with an opaque background.
        if (rect == null || bitmap == null || root.width == 0 || root.height == 0) {
            dataBinding.backgroundView.alpha = 1f
            onOpened()
            return
        }
        previewInProgress = true
        updatePreviewState(true)
        val location = IntArray(2)
        root.getLocationOnScreen(location)
        val thumb = dataBinding.imageViewAnimation
        thumb.setImageBitmap(bitmap)
        // A top-left pivot lets translation and scale share one origin: the snapshot starts over
        // the cell and grows until its corner meets the root's.
        thumb.pivotX = 0f
        thumb.pivotY = 0f
        // Offsets are relative to the root: a cell at screen (100, 400) with the root at (0, 80)
        // starts at translation (100, 320).
        thumb.translationX = (rect.left - location[0]).toFloat()
        thumb.translationY = (rect.top - location[1]).toFloat()
        // A 360 by 640 cell in a 1080 by 1920 root starts at a third of full size each way and
        // animates to 1.
        thumb.scaleX = rect.width().toFloat() / root.width
        thumb.scaleY = rect.height().toFloat() / root.height
        thumb.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f).setDuration(OPEN_DURATION).start()
        dataBinding.backgroundView.alpha = 0f
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = OPEN_DURATION
            // BackgroundAlphaListener receives the animator's value, rising from 0 to 1 over the
            // same OPEN_DURATION as the thumbnail.
            addUpdateListener(BackgroundAlphaListener(this@BackgroundFragment))
            doOnEnd {
                // The animator can end after the view is destroyed; then nothing touches the
                // binding and onOpened is not called.
                if (view != null) {
                    if (previewInProgress) {
                        previewInProgress = false
                        updatePreviewState(false)
                    }
                    onOpened()
                }
            }
            start()
        }
    }

    private fun onOpened() {
        // DetailPageShownConsumer puts the handed wallpapers in the pager on this first value.
        if (!initialized) viewModel.loadingState.value = true
        // ViewPager reports no selection for the page it shows first, so the page logic runs here
        // for its current item.
        onPageSelected(dataBinding.viewPager.currentItem)
        // Video playback starts once the screen has settled.
        postDelayedAction(StartPlaybackAction(this), 300L)
    }

    /**
     * While the tapped thumbnail grows into the screen it covers the pager, which shows again
     * when it has finished.
     */
    fun updatePreviewState(inProgress: Boolean) {
        // Exactly one of the growing snapshot and the pager is visible at any time.
        ViewUtils.setHidden(dataBinding.imageViewAnimation, !inProgress)
        ViewUtils.setHidden(dataBinding.viewPager, inProgress)
        if (!inProgress) {
            dataBinding.imageViewAnimation.setImageDrawable(null)
            dataBinding.backgroundView.alpha = 1f
        }
    }

    /**
     * Shows or hides the top bar and the actions, and with them the lock- or home-screen preview
     * over the pages.
     */
    fun updateBarState(visible: Boolean) {
        for (bar in arrayOf(dataBinding.containerTop, dataBinding.actionsLayout)) {
            // Cancelling first matters: a cancelled animation skips its end action, so a pending
            // hide cannot hide a bar that is being shown again.
            bar.animate().cancel()
            if (visible) {
                // The bar is unhidden before its fade-in so the fade can be seen; hiding waits
                // until the fade-out completes.
                ViewUtils.setHidden(bar, false)
                bar.animate().alpha(1f).setDuration(BAR_DURATION).start()
            } else {
                bar.animate().alpha(0f).setDuration(BAR_DURATION).withEndAction { ViewUtils.setHidden(bar, true) }.start()
            }
        }
        viewModel.pagerAdapter.animatePreview(visible, true)
    }

    /**
     * Called by the pager listener and by onOpened; when position equals currentPosition the
     * reload, swipe logging and ad steps are skipped.
     */
    fun onPageSelected(position: Int) {
        val adapter = viewModel.pagerAdapter
        val changed = position != currentPosition
        currentPosition = position
        adapter.defaultPosition = position
        adapter.updatePlayer()
        // A position without an item stops here, after the adapter and player have been updated.
        val wallpaper = adapter.getItemOrNull(position) ?: return
        // Identity, not equality: clicked stays true only on the very object the screen was opened
        // at.
        clicked = wallpaper === viewModel.hashTagModel
        if (changed) {
            // The pager has moved: pages queued while it sat on its first page load now.
            viewModel.isReloadRequested = true
            viewModel.resumePendingLoads()
            lastToggleTime = System.currentTimeMillis()
            TrackingHelper.recordEvent(DetailEvent.SlideWall)
            // Both thresholds start at 0, so the first move after initialization shows an ad; with
            // showAdWhenSwiping 4 and an ad at page 10, the next shows at page 14 or beyond, or at
            // 6 or below.
            if (initialized && (position >= adStartPosition || position <= adEndPosition)) {
                AdManager.showInterstitialAd(AdManager.instance, false, AD_TAG, null, 0)
                adStartPosition = position + AppConfig.config.showAdWhenSwiping
                adEndPosition = position - AppConfig.config.showAdWhenSwiping
            }
        }
        TPMetricsLoggerHelper.recordViewWall(wallpaper, screenType.name)
        refresh()
        // With 20 items and PAGES_BEFORE_END 3, pages 17 and later ask for more; loadMore itself
        // allows one load at a time.
        if (initialized && position >= adapter.count - PAGES_BEFORE_END) loadMore(position)
    }

    /**
     * A page loaded while the pager was at position: if it is still there, the end may still be
     * near, since the page can be short.
     */
    fun onPageLoaded(position: Int) {
        if (position == currentPosition && position >= viewModel.pagerAdapter.count - PAGES_BEFORE_END) loadMore(position)
    }

    /**
     * Loads the next page of the hashtag's images and videos after the pages shown: the hashtag
     * handed to newInstance, else the first of the opened wallpaper's (its hashTag lists them
     * comma-separated). One page loads at a time, and none once the hashtag has no more.
     */
    private fun loadMore(position: Int) {
        val vm = viewModel
        // A hashTag of " ,nature, sky" splits and trims to "", "nature" and "sky", so "nature" is
        // used.
        val tag = hashtag ?: vm.hashTagModel.hashTag?.split(",")?.map { it.trim() }?.firstOrNull { it.isNotEmpty() }
        // Nothing loads without a tag, while a page is in flight, or once neither images nor
        // videos have more.
        if (tag.isNullOrEmpty() || vm.isLoadingPage || (!vm.hasMoreImages && !vm.hasMoreVideos)) return
        // Raised before subscribing and lowered by ClearFlagAction in doFinally, which runs on
        // success, error or disposal alike.
        vm.isLoadingPage = true
        // Search and mapping run on the io scheduler; the consumers and PageLoadCallback run on
        // the main thread.
        vm.disposables.add(
            Single.just(tag)
                .flatMap(HashtagSearchMapper<Any, Any>(vm))
                // The wallpaper the screen was opened at is in the pager already.
                .map { ResponseModel(it.toMutableList()) }
                .map(RemoveCurrentWallpaperMapper<Any, Any>(vm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // After the page is in and isLoadingPage is cleared.
                .doAfterSuccess { PageLoadCallback(this, position).invoke(it.isNotEmpty()) }
                .doFinally(ClearFlagAction(vm))
                .subscribe(DetailPageLoadConsumer<Any>(vm), DetailPageLoadErrorConsumer<Any>(vm))
        )
    }

    /**
     * Shows the title, favourite heart and rewarded-ad badge of the page.
     */
    fun refresh() {
        if (!isReady()) return
        val wallpaper = viewModel.pagerAdapter.getItemOrNull(currentPosition) ?: return
        dataBinding.titleTv.text = wallpaper.name ?: ""
        handleFavoriteResult(this, wallpaper, false)
        ViewUtils.setGone(dataBinding.iconRewardedAd, wallpaper.hasDownloaded || !needsRewardAd(wallpaper))
    }

    /**
     * The banner slot under the actions shows a banner unless the config hides banners.
     */
    fun updateAds() {
        val container = dataBinding.containerAds
        if (AppConfig.config.isHiddenBannerAd) {
            ViewUtils.setGone(container, true)
        } else if (container.childCount == 0) {
            AdManager.instance.loadBanner(container)
        }
    }

    fun hideLoading() {
        (activity as? BackPressHost)?.hideLoading()
    }

    /**
     * Downloads (101) or shares (100) the wallpaper of the page. A download may first ask for a
     * rewarded ad; it then goes on once the reward is earned.
     */
    fun startAction(action: Int) {
        val wallpaper = viewModel.pagerAdapter.getItemOrNull(currentPosition) ?: return
        // Only a download can ask for an ad; a share, or a download that needs none, goes straight
        // to loadWallpaper.
        if (action == 101 && needsRewardAd(wallpaper)) {
            // The pending download is recorded before any dialog, so the ad's outcome, matched by
            // rewardId in onRewardResult, can resume it at this page.
            rewardAction = action
            rewardPosition = currentPosition
            rewardId = wallpaper.id
            rewardEarned = false
            val id = wallpaper.id
            val dialog = RewardAdBottomDialog()
            dialog.onResult = { watch ->
                if (watch) {
                    RewardDialogHandler(id).invoke(true)
                } else {
                    TPMetricsLoggerHelper.getCurrentDownload().status("reward_skip").record()
                    val explain = ExplainSkipRewardedDialog()
                    // Skipping leads to a second dialog whose answer goes to the same handler as
                    // watching.
                    explain.onResult = { answer -> RewardDialogHandler(id).invoke(answer) }
                    explain.show(childFragmentManager, "ExplainSkipRewardedDialog")
                }
            }
            dialog.show(childFragmentManager, "RewardAdBottomDialog")
            return
        }
        viewModel.loadWallpaper(action, currentPosition)
    }

    /**
     * A download asks for a rewarded ad only when the config supports them, one is loaded, no ad
     * has unlocked the wallpaper before, and rewardCounter has reached the configured number of
     * actions between ads.
     */
    private fun needsRewardAd(wallpaper: WallpaperModel): Boolean =
        AppConfig.config.supportReward && !wallpaper.isFromLocalStorage && !wallpaper.hasShownRewardAd &&
            rewardCounter >= AppConfig.config.rewardedAdCount && AdManager.instance.isRewardedReady()

    /**
     * The rewarded ad's outcome: earned (1) stores the wallpaper as unlocked and goes on with the
     * download; closed (0) without a reward ends the wait.
     */
    private fun onRewardResult(event: AdModelBus) {
        // With no rewarded download pending, every event is ignored.
        val id = rewardId ?: return
        // Only type 1 events tagged with the pending wallpaper's id count; outcomes of other ads
        // or of an earlier wallpaper are dropped.
        if (event.type != 1 || event.tag != id) return
        // rewardId stays set after an earn, so a later close event with the same tag still matches
        // and ends the wait in the else branch.
        if (event.status == 1) {
            rewardEarned = true
            val vm = viewModel
            // loadWallpaper clears the view model's work, so the unlock is added after it.
            vm.loadWallpaper(rewardAction, rewardPosition)
            vm.disposables.add(
                Single.just(rewardPosition)
                    .flatMapCompletable(RewardAdFunction<Any, Any>(vm))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RewardLogAction.INSTANCE, IgnoreLoadErrorConsumer.INSTANCE)
            )
        } else {
            if (!rewardEarned) TPMetricsLoggerHelper.getCurrentDownload().status("reward_no_earn").record()
            // Clearing rewardId makes every later event fail the first check.
            rewardId = null
        }
    }

    /**
     * Saves the video for the wallpaper service, then opens the system's live-wallpaper picker.
     */
    private fun saveLiveWallpaper(wallpaper: WallpaperModel) {
        val vm = viewModel
        // The save runs on the io scheduler with the loading state raised on subscribe;
        // ViewModelDisposeAction runs when it ends either way.
        vm.disposables.add(
            Single.just(wallpaper)
                .map(SaveVideoMapper<Any, Any>(vm, wallpaper))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoadingStateConsumer<Any>(vm))
                .doFinally(ViewModelDisposeAction(vm))
                .subscribe({
                    // Success of the save alone is not enough: the picker opens only if a path was
                    // stored under KEY_SAVE_VIDEO_PATH.
                    if (storage.getString(KEY_SAVE_VIDEO_PATH) != null) openLiveWallpaperPicker() else showToast(R.string.setting_wallpaper_failed)
                }, {
                    showToast(R.string.setting_wallpaper_failed)
                })
        )
    }

    private fun openLiveWallpaperPicker() {
        val context = context ?: return
        // The extra names this app's LiveWallpaper component, so the picker opens on it directly.
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(context, LiveWallpaper::class.java))
        // Without an activity for this action, the failure toast shows instead of a crash.
        try {
            startActivityForResult(intent, REQUEST_LIVE_WALLPAPER)
        } catch (e: ActivityNotFoundException) {
            showToast(R.string.setting_wallpaper_failed)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_LIVE_WALLPAPER) return
        if (resultCode == Activity.RESULT_OK) {
            // The live wallpaper replaces what the automatic changer would set.
            WorkManager.getInstance(requireContext()).cancelUniqueWork(PeriodicWallpaperChangeWorker.TASK_NAME)
            // As after an image is set: the reminders since the last change start over.
            storage.scenarioChangedWallpaperIndex = 0
            LastTimeChangedWallpaperWorker.scheduleNextRun()
            BackPressExemptFragment.companion.show(childFragmentManager)
        }
        // Cleared for this request whatever its result, so a cancelled picker does not leave a
        // video pending in the companion.
        pendingResult = null
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant for request 101 retries the download from the start; any denial goes to
        // PermissionDeniedAction.
        if (requestCode != 101) return
        if (ViewUtils.isAllGranted(grantResults)) startAction(101) else PermissionDeniedAction(0, this).invoke()
    }

    override fun onResume() {
        super.onResume()
        // The page may have changed elsewhere meanwhile, e.g. its favourite removed in a list.
        view?.post(FragmentRefreshRunnable(this))
        // The player resumes here and stops in onPause under the same isReady check.
        if (isReady()) viewModel.pagerAdapter.updatePlayer()
    }

    override fun onPause() {
        super.onPause()
        if (isReady()) viewModel.pagerAdapter.videoPlayer?.stopPlayback()
    }

    override fun onDestroyView() {
        // Drops the subscriptions made in onViewReady; they are made again if the view is
        // recreated.
        RxBus.instance.unsubscribe(ADS_TAG)
        RxBus.instance.unsubscribe(REWARD_TAG)
        if (isReady()) viewModel.pagerAdapter.videoPlayer?.hideAndRemove(false)
        super.onDestroyView()
    }

    private fun trackOpen() {
        TrackingHelper.recordEvent(DetailEvent.OpenDetail)
        // OpenDetail is always logged; a source event follows only for known screens, so a SEARCH
        // opening with no trackScreen logs OpenDetail alone.
        val event = when (screenType) {
            ScreenType.DETAIL -> DetailEvent.OpenDetailFromHome
            ScreenType.CATEGORY -> DetailEvent.OpenDetailFromCategory
            ScreenType.COLLECTION -> DetailEvent.OpenDetailFromCollection
            ScreenType.SEARCH -> when (trackScreen) {
                TrackScreen.TOP_DOWNLOAD -> DetailEvent.OpenDetailFromTopDown
                TrackScreen.HASH_TAG_SEARCH_TREND -> DetailEvent.OpenDetailFromHashTag
                TrackScreen.SEARCH_RESULT -> DetailEvent.OpenDetailFromSearchResult
                TrackScreen.TRENDING -> DetailEvent.OpenDetailFromTrending
                null -> null
            }
            else -> null
        }
        event?.let { TrackingHelper.recordEvent(it) }
    }

    companion object {
        private const val KEY_SCREEN_TYPE = "screen_type"
        private const val KEY_POSITION = "position"
        private const val KEY_TRACK_SCREEN = "track_screen"
        private const val KEY_HASHTAG = "hashtag"
        private const val KEY_SAVE_VIDEO_PATH = "key_save_video_path"
        /**
         * RxBus subscriptions and the interstitial are keyed by these strings; onDestroyView
         * unsubscribes by the same two.
         */
        private const val ADS_TAG = "SHOW_OR_HIDE_ADSDetailFragment"
        private const val REWARD_TAG = "REWARDED_ADSDetailFragment"
        private const val AD_TAG = "DetailFragment"
        private const val REQUEST_LIVE_WALLPAPER = 103
        private const val PAGES_BEFORE_END = 3
        private const val OPEN_DURATION = 300L
        private const val BAR_DURATION = 200L

        /**
         * The video being set as the live wallpaper, with the action code it was prepared for
         * (3 local, 102 set, 101 or -101 after a download). The wallpaper service plays it while
         * the system picker previews it.
         */
        @JvmField
        var pendingResult: Pair<Int, WallpaperModel>? = null

        /**
         * Actions done since the last rewarded ad; WallpaperActionConsumer counts them and
         * resets the count past config.rewardedAdCount.
         */
        @JvmField
        var rewardCounter = 0

        /**
         * The detail of list at position. view is the tapped cell, from which the screen grows;
         * trackScreen tells which search list it was; hashtag picks the wallpapers loaded on
         * swiping, the opened wallpaper's own hashtags when null.
         */
        @JvmStatic
        fun newInstance(screenType: ScreenType, list: List<WallpaperModel>, position: Int, view: View?, trackScreen: TrackScreen? = null, hashtag: String? = null): BackgroundFragment =
            BackgroundFragment().apply {
                // bundleOf stores the enums as Serializable, which onViewReady reads back with
                // getSerializable.
                arguments = bundleOf(KEY_SCREEN_TYPE to screenType, KEY_POSITION to position, KEY_TRACK_SCREEN to trackScreen, KEY_HASHTAG to hashtag)
                // Only the instance holds the list; the arguments carry just the position into it.
                pendingItems.addAll(list)
                // drawToBitmap needs a laid-out view, so the snapshot is taken only for a cell
                // with a size; otherwise openRect stays null and the screen opens at once.
                if (view != null && view.isLaidOut && view.width > 0 && view.height > 0) {
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    openRect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
                    openBitmap = view.drawToBitmap()
                }
            }

        /**
         * Sets a video as the live wallpaper: after the sound choice the video is saved for the
         * wallpaper service and the system's live-wallpaper picker shows it.
         */
        @JvmStatic
        fun performAction(fragment: BackgroundFragment, action: Int, wallpaper: WallpaperModel) {
            // Checked first, so no dialog shows where live wallpapers are unsupported.
            if (!WallpaperSetter.isLiveWallpaperSupported()) {
                fragment.showToast(R.string.setting_wallpaper_failed)
                return
            }
            // Set before the dialog and the picker, and cleared in onActivityResult once the
            // picker returns.
            pendingResult = Pair(action, wallpaper)
            val dialog = SoundChoiceDialog()
            // false is the dialog's No button.
            dialog.onChoice = { next -> if (next) fragment.saveLiveWallpaper(wallpaper) }
            dialog.show(fragment.childFragmentManager, "SoundChoiceDialog")
        }

        /**
         * Shows the favourite state of wallpaper on the heart, if it is the page on screen;
         * animate pops the heart when the wallpaper became a favourite.
         */
        @JvmStatic
        fun handleFavoriteResult(fragment: BackgroundFragment, wallpaper: WallpaperModel, animate: Boolean) {
            if (!fragment.isReady()) return
            // A result for a wallpaper no longer on screen, e.g. after a swipe, leaves the heart
            // unchanged.
            if (fragment.viewModel.pagerAdapter.getItemOrNull(fragment.currentPosition) !== wallpaper) return
            val heart = fragment.dataBinding.heartImageView
            heart.setColorFilter(if (wallpaper.isFavorite) ContextCompat.getColor(heart.context, R.color.colorLike) else Color.WHITE)
            if (animate && wallpaper.isFavorite) {
                // Cancelling and jumping back to 1.3 restarts the pop from full size on repeated
                // taps.
                heart.animate().cancel()
                heart.scaleX = 1.3f
                heart.scaleY = 1.3f
                heart.animate().scaleX(1f).scaleY(1f).setDuration(BAR_DURATION).start()
            }
        }
    }
}
