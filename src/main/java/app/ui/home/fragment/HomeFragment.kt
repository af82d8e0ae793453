/*
 * Hosts the home wallpaper grid, wiring the view model's video adapter into a two-column
 * RecyclerView with pull-to-refresh, an ad-visibility bus subscription and a collapsing app bar.
 * Playback follows lifecycle and navigation: pause calls pause the adapter, while start, resume
 * and the attaching of splash, intro or background pages call into the adapter again. Every player
 * call first checks isReady(), so it does nothing before the binding exists. Back presses first
 * try to scroll the grid to the top and otherwise open the more-apps dialog.
 */
package app.ui.home.fragment

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import com.dravinor.hdvideo.wallpapers.services.log.FirebaseAnalyticHelper
import com.dravinor.hdvideo.wallpapers.services.log.SettingEvent
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.dravinor.hdvideo.wallpapers.ui.custom.CustomGridLayoutManager
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel
import com.bumptech.glide.Glide
import app.ads.admob.AdModelBus
import app.cache.rx.RxBus
import app.config.ScreenInfo
import app.util.ViewUtils
import app.util.setMargins
import app.animation.SpacingItemDecoration
import app.settings.SettingsStore
import app.databinding.FragmentMainBindingImpl
import app.list.ScreenType
import app.ui.backpress.AppBarOffsetListener
import app.ui.callback.FragmentNavigator
import app.ui.callback.action.BackPressHost
import app.ui.dialog.ProgressDialogFragment
import app.ui.suggested.SuggestedAppsFragment
import app.ads.views.MoreAppDialog
import app.intro.IntroFragment
import app.detail.ui.BackgroundFragment
import app.base.hilt.SplashFragment
import javax.inject.Inject

class HomeFragment : BaseHiltFragment<FragmentMainBindingImpl, MainFragmentViewModel>() {

    /**
     * Supplies the intro and auto-play flags read and written here.
     */
    @Inject
    lateinit var localStorage: SettingsStore

    override val layoutRes: Int = R.layout.fragment_main

    override fun onItemSelected(position: Int, item: WallpaperModel) {
        // Converts the selected position and item into the adapter's own index through
        // findItemIndex before selecting it.
        viewModel.videoAdapter.selectItem(findItemIndex(viewModel.videoAdapter.items, position, item))
    }

    override fun onViewDestroyed() {

    }

    /**
     * When the splash page attaches before the view is ready, initialLoad is cleared so the later
     * onViewReady starts with isRefreshing false.
     */
    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        if (fragment is SplashFragment) {
            if (isReady()) {
                if (viewModel.videoAdapter.isEmpty) {
                    // An empty grid hides the ads and fills the parent; a filled one is redrawn
                    // instead.
                    ViewUtils.showHideAds(this, isShow = false, isFillParent = true)
                } else {
                    viewModel.videoAdapter.notifyDataSetChanged()
                }
            } else {
                initialLoad = false
            }
        }

        // The player is freed when the splash is attached with the intro flag set, or when an intro
        // or background page is attached.
        if (fragment is SplashFragment && localStorage.isIntro) {
            setVideoPlayback(true)
        } else if (fragment is IntroFragment || fragment is BackgroundFragment) {
            setVideoPlayback(true)
        }
    }

    override fun shouldHandleConfig(config: ProgressDialogFragment.DialogConfig): Boolean {
        // A dialog that can't be cancelled stops the refresh spinner; the config is always
        // reported as handled.
        if (!config.cancelable) {
            dataBinding.refreshLayout.isRefreshing = false
        }
        return true
    }

    /**
     * true releases the adapter's offscreen players with 0 as the argument; false pauses playback.
     */
    fun setVideoPlayback(isPlaying: Boolean) {
        if (!isReady()) {
            return
        }
        if (isPlaying) {
            viewModel.videoAdapter.releaseOffscreenPlayers(0)
        } else {
            viewModel.videoAdapter.pausePlayback()
        }
    }

    /**
     * Returns true when the press is consumed: either the view isn't ready, or the grid was
     * scrolled back from a later item. It returns false only when the first visible position is 0
     * or below, which includes -1 for an empty grid.
     */
    fun scrollToTop(): Boolean {
        if (!isReady()) {
            return true
        } else {
            val layoutManager = dataBinding.recyclerView.layoutManager as GridLayoutManager
            val position = layoutManager.findFirstVisibleItemPosition()
            // The screen type is reset to HOME even when no scroll happens.
            viewModel.videoAdapter.screenType = ScreenType.HOME
            if (position > 0) {
                dataBinding.recyclerView.scrollToPosition(0)
                TrackingHelper.recordEventWithScreenName(SettingEvent.ClickBackToTop, Pair("screenName", "HOME"))
                return true
            }
        }
        return false
    }

    override fun onViewReady(view: View) {
        val header = view.findViewById<TextView>(R.id.tvHeader)
        val screenInfo = ScreenInfo.instance
        header.setMargins(top = ViewUtils.pxToDp(screenInfo.statusBarSize) + 8f)
        viewModel.videoAdapter.setRequestManager(Glide.with(this))
        // Auto-play keeps the stored preference unless isTallScreen is exactly false. In that case
        // the preference is also saved as false, so a true setting on such a screen becomes false
        // and stays so.
        viewModel.videoAdapter.setAutoPlay(run {
            if ((ScreenInfo.isTallScreen.value) != false) {
                localStorage.isAutoPlayVideo
            } else {
                localStorage.isAutoPlayVideo = false
                false
            }
        })
        // Layout manager, spacing decoration and click handler are set only while the RecyclerView
        // has no adapter, so the decoration is never added twice.
        if (dataBinding.recyclerView.adapter == null) {
            val layoutManager = CustomGridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
            dataBinding.recyclerView.layoutManager = layoutManager
            dataBinding.recyclerView.setHasFixedSize(true)
            val itemDecoration = SpacingItemDecoration(ViewUtils.dpToPx(8f))
            // The adapter gets the same 8dp margin, converted to pixels, that the decoration uses.
            viewModel.videoAdapter.horizontalPadding = itemDecoration.margin
            dataBinding.recyclerView.addItemDecoration(itemDecoration)
            viewModel.videoAdapter.itemClickListener = OpenDetailClickHandler(this)
            dataBinding.recyclerView.adapter = viewModel.videoAdapter
        }

        viewModel.isRefreshing = initialLoad
        viewModel.refresh(true)
        dataBinding.refreshLayout.setColor(ContextCompat.getColor(requireContext(), R.color.colorSecondary))
        dataBinding.refreshLayout.setRefreshStyle(4)
        dataBinding.refreshLayout.setOnRefreshListener(ReloadRefreshListener(this))
        // The key must match the one removed in onDestroyView, or the handler keeps a reference to
        // this fragment after its view is gone.
        RxBus.instance.subscribe("SHOW_OR_HIDE_ADSMainFragment", AdModelBus::class, AdsEventHandler(this))
        dataBinding.appBar.layoutParams.apply {
            // Header height grows by the status bar size, matching the 8dp-plus-status-bar top
            // margin given to tvHeader above.
            height = resources.getDimensionPixelOffset(R.dimen.height_header) + screenInfo.statusBarSize
            dataBinding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this@HomeFragment))
        }
    }

    /**
     * Always returns false; once the grid is already at the top it logs an invite event and shows
     * the more-apps dialog, whose callback shows a toast and finishes the activity.
     */
    override fun handleBackPressed(): Boolean {
        if (!scrollToTop()) {
            val mActivity = activity as? MainActivity
            if (mActivity != null) {
                val fragment = mActivity.getPageFragment(3) as SuggestedAppsFragment?
                val suggestApps = if (fragment != null && fragment.isReady()) {
                    fragment.viewModel.moreApps ?: emptyList()
                } else {
                    emptyList()
                }

                val eventName = if (mActivity.fromSwipe) {
                    "e2_invite_app_swipe"
                } else {
                    "e2_invite_app_back"
                }
                TrackingHelper.recordEventOnlyFirebase(eventName)
                MoreAppDialog.show(mActivity.supportFragmentManager, suggestApps) {
                    Toast.makeText(requireContext(), getString(R.string.thanks_for_use), Toast.LENGTH_SHORT).show()
                    activity?.finish()
                }
            }
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxBus.instance.unsubscribe("SHOW_OR_HIDE_ADSMainFragment")
    }

    override fun onResume() {
        super.onResume()
        if (isReady()) {
            viewModel.videoAdapter.resumePlayback()
        }
    }

    override fun onPause() {
        // Playback is paused before super.onPause runs.
        setVideoPlayback(false)
        super.onPause()
    }

    override fun onStart() {
        val activity = getActivity()
        // Players are touched only when this page is the visible menu item and the navigator's
        // back stack is empty, meaning no other fragment sits above it.
        if (isMenuVisible && activity != null && activity is BackPressHost && (activity.getNavigator() as FragmentNavigator).backStack.isEmpty()) {
            setVideoPlayback(true)
        }
        super.onStart()
    }

    override fun onDeferredShow() {
        FirebaseAnalyticHelper.recordScreen(activity, "HomeScreen")
    }

    companion object {
        private const val spanCount: Int = 2
    }

    /**
     * Starts true and is cleared only by an early splash attach; it seeds viewModel.isRefreshing.
     */
    private var initialLoad = true
}
