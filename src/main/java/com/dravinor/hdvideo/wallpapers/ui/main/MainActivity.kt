/*
 * Hosts the tab pager and the fragment stack and wires up the startup sequence. onCreate builds
 * the pages and shows the splash on a fresh start. It then attaches observers to the view model's
 * config results and to networkState, and only after that posts the first network check, so every
 * observer is in place before the flow starts. Back presses and navigator events go first to the
 * stacked screens and then to the added pages. The public fields are state that the callback
 * classes, given this activity, read and write.
 */
package com.dravinor.hdvideo.wallpapers.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import app.ads.admob.AdModelBus
import app.ads.views.ConfirmDialog
import app.ads.views.RateAppDialog
import app.base.hilt.SplashFragment
import app.cache.rx.RxBus
import app.collection.CollectionFragment
import app.config.util.AppUtils
import app.databinding.ActivityMainBinding
import app.main.callbacks.AdsVisibilityHandler
import app.main.callbacks.MainActivityBase
import app.main.callbacks.MainTabListener
import app.main.callbacks.StartupDialogObserver
import app.main.callbacks.StartupTasksObserver
import app.main.callbacks.WallpaperSetObserver
import app.settings.SettingsStore
import app.ui.adapter.TabPagerAdapter
import app.ui.backpress.BaseFragment
import app.ui.callback.FragmentListener
import app.ui.callback.FragmentNavigator
import app.ui.callback.Navigation
import app.ui.callback.action.BackPressHost
import app.ui.home.fragment.HomeFragment
import app.ui.search.SearchFragment
import app.ui.suggested.SuggestedAppsFragment
import app.util.ViewUtils
import app.util.tag
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase
import com.dravinor.hdvideo.wallpapers.services.log.NotificationEvent
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.google.android.gms.ads.AdView
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * The only activity: four tab pages (Home, Category, Search, More) under one pager, with every
 * other screen stacked over them by one FragmentNavigator. It starts under the splash, which waits
 * for the config that the startup observers below ask for.
 */
class MainActivity : MainActivityBase<ActivityMainBinding, MainViewModel>(), BackPressHost, FragmentListener {

    @Inject
    lateinit var storage: SettingsStore

    @Inject
    lateinit var database: AppDatabase

    /** Set by StartupTasksObserver, so the startup tasks run once per activity. */
    @JvmField
    var startupHandled = false

    /** The bottom banner, once StartupTasksObserver has loaded it. */
    @JvmField
    var adView: AdView? = null

    /** Set once BannerAdListener has made room for the banner under the pages' lists. */
    @JvmField
    var bannerPaddingApplied = false

    /** Whether rating is done; while false the rating invite is shown once, see performBack. */
    @JvmField
    var rateAppDone = false

    /** The tag of the connection dialog, so StartupDialogObserver can close it. */
    @JvmField
    val dialogTag = "ConnectionDialog"

    /** The tab that was shown before the current one (MainTabListener keeps it). */
    var currentTab = 0

    /** Stands in currentTab for a move to Search from the no-content feedback; no page has it. */
    val noContentTab = -1

    /** Makes the next tab change record noContentTab as the tab it came from. */
    var skipTabChange = false

    /** Set by a dialog outside the tabs before it moves to the Search tab with selectTab. */
    var moveToSearchScreenFromOutSide = false

    /** True when the page shown was reached by swiping the pager rather than by a tab or code. */
    var fromSwipe = false

    /**
     * True from a drag start until the pager goes idle; onPageSelected copies it into fromSwipe.
     */
    private var pagerDragged = false

    /**
     * Set in onCreate before the pager, the tab listener or any page lookup uses it.
     */
    lateinit var pages: TabPagerAdapter

    /**
     * The network state at start and after each retry of the connection dialog;
     * StartupDialogObserver goes on with the startup on true.
     */
    val networkState = MutableLiveData<Boolean>()

    /**
     * Lazy, so the navigator is made on first use, with this activity as listener for its attach
     * and detach events.
     */
    private val fragmentNavigator by lazy {
        FragmentNavigator(supportFragmentManager).also { it.listener = this }
    }

    override fun getLayoutId() = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Interstitial and rewarded ads show on this activity; AdManager holds it weakly.
        app.ads.admob.AdManager.activityRef = java.lang.ref.WeakReference(this)
        pages = TabPagerAdapter(supportFragmentManager)
        // The order fixes the positions: 0 Home, 1 Category, 2 Search, 3 More. selectTab(0) and
        // getPageFragment rely on it.
        pages.pages.add(getString(R.string.tab_home) to HomeFragment())
        pages.pages.add(getString(R.string.tab_category) to CollectionFragment())
        pages.pages.add(getString(R.string.tab_search) to SearchFragment())
        pages.pages.add(getString(R.string.tab_more) to SuggestedAppsFragment())
        binding.viewPager.apply {
            // Every page is kept, so the banner listener finds each page's list.
            offscreenPageLimit = pages.count - 1
            adapter = pages
            // Feeds pagerDragged and fromSwipe, to tell swipes apart from tab clicks and code.
            addOnPageChangeListener(PagerSwipeListener())
        }
        binding.mainTabLayout.setupWithViewPager(binding.viewPager)
        binding.mainTabLayout.addOnTabSelectedListener(MainTabListener(this))

        // Only on a fresh start; after recreation the fragment manager restores the fragments that
        // were added, including a showing splash.
        if (savedInstanceState == null) {
            fragmentNavigator.addFragment(SplashFragment(), null, SplashFragment::class.tag, false, 0, false)
        }

        // configLoadResult drives the startup tasks and configReady the wallpaper-set observer;
        // both observers are bound to this activity's lifecycle.
        viewModel.configLoadResult.observe(this, StartupTasksObserver<Boolean>(this))
        viewModel.configReady.observe(this, WallpaperSetObserver<Boolean>(this))
        networkState.observe(this, StartupDialogObserver<Boolean>(this))
        val adsVisibilityHandler = AdsVisibilityHandler(this)
        // The handler receives each AdModelBus message posted under ADS_TAG until onDestroy
        // unsubscribes.
        RxBus.instance.subscribe(ADS_TAG, AdModelBus::class) { adsVisibilityHandler.invoke(it) }
        // Posted after all the observers are attached, so this first check starts the flow through
        // StartupDialogObserver.
        networkState.value = AppUtils.isNetworkAvailable()
    }

    override fun onDestroy() {
        // Balances the subscribe in onCreate, so a recreated activity does not leave its old
        // handler on the bus.
        RxBus.instance.unsubscribe(ADS_TAG)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent, such as when the splash closes, see this newest
        // intent.
        setIntent(intent)
        // While the splash shows, OpenMainAction handles the intent when it closes the splash.
        if (!SplashFragment.active) {
            handleIntent(intent)
        }
    }

    /**
     * Records the opening of a notification, which NotificationHelper sends with its bundle under
     * "NOTIFICATION". The bundle is removed, so an intent is recorded once.
     */
    fun handleIntent(intent: Intent?) {
        // A null intent or any other action returns at once.
        if (intent?.action != NOTIFICATION_ACTION) return
        val bundle = intent.getBundleExtra("NOTIFICATION") ?: return
        // Removed before recording, so a second pass over the same intent stops at the bundle
        // check.
        intent.removeExtra("NOTIFICATION")
        TrackingHelper.recordEvent(NotificationEvent.NotificationOpenAll)
        // Actions with no branch here, such as the list and hashtag notifications, record only
        // NotificationOpenAll.
        when (bundle.getString("ACTION")) {
            "LastTimeChangedWallpaperWorker" -> {
                // DATA names the reminder scenario, as LastTimeChangedWallpaperWorker sends it.
                val (event, type) = when (bundle.getString("DATA")) {
                    "dayone" -> NotificationEvent.DayOneNotificationOpen to "D1"
                    "daytwo" -> NotificationEvent.DayTwoNotificationOpen to "D2"
                    "dayfour" -> NotificationEvent.DayFourNotificationOpen to "D4"
                    "dayseven" -> NotificationEvent.DaySevenNotificationOpen to "D7"
                    else -> NotificationEvent.WeeklyNotificationOpen to "RepeatEachWeek"
                }
                TrackingHelper.recordEventOnlyFirebase(event)
                // For example, DATA dayfour with ID 12 gives DayFourNotificationOpen in Firebase
                // and (12, D4) in the metrics; unknown or missing DATA falls to the weekly case.
                TPMetricsLoggerHelper.recordNotifyOpen(bundle.getString("ID") ?: "", type)
            }
            "FCMWorker" -> TrackingHelper.recordEventOnlyFirebase(NotificationEvent.NotificationOpenFcm)
        }
    }

    /**
     * Runs once the config result is in: shows the ad container again, which HomeFragment hides
     * while the splash covers an empty home, and starts the first interstitial load, whose
     * callbacks go on with the rewarded load and the app-open ad.
     */
    fun applyStartupState() {
        ViewUtils.setGone(binding.containerAds, false)
        app.ads.admob.AdManager.instance.loadInterstitial()
    }

    /**
     * Null for any position outside the four pages, for example noContentTab's -1.
     */
    fun getPageFragment(position: Int): BaseFragment? = pages.pages.getOrNull(position)?.second

    fun selectTab(position: Int) {
        if (binding.viewPager.currentItem != position) {
            // Only an actual change arms skipTabChange, and only for a move from outside, as when
            // a dialog sets moveToSearchScreenFromOutSide and calls selectTab(2).
            skipTabChange = moveToSearchScreenFromOutSide
        }
        // Cleared on every call, so the flag never carries over to a later tab change.
        moveToSearchScreenFromOutSide = false
        binding.viewPager.currentItem = position
    }

    fun <T : Fragment> findFragment(clazz: KClass<T>, tag: String): T? {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        // isInstance is false for null, so a missing tag and a wrong type both give null.
        @Suppress("UNCHECKED_CAST")
        return if (clazz.java.isInstance(fragment)) fragment as T else null
    }

    /**
     * Shows that there is no connection. Retry runs [onRetry], by default a new network check; the
     * dialog stays until StartupDialogObserver closes it on a connection, or Exit closes the app.
     */
    fun showConnectionDialog(onRetry: (() -> Unit)?) {
        // Action and background dismissal are off, so only code closes the dialog, finding it by
        // dialogTag.
        ConfirmDialog.show(
            supportFragmentManager,
            title = getString(R.string.no_connection),
            noText = getString(R.string.exit_app),
            yesText = getString(R.string.retry),
            dismissOnAction = false,
            dismissOnBackgroundCick = false,
            dialogTag = dialogTag,
            items = emptyList<Any>(),
            onNoClick = { finish() },
            onYesClick = onRetry ?: { networkState.value = AppUtils.isNetworkAvailable() }
        )
    }

    fun showMessage(@StringRes message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun getNavigator(): Navigation = fragmentNavigator

    /**
     * The top of the stack, or null if it is not a BaseFragment; the current page is used only
     * when the stack is empty.
     */
    override fun contentController(): BaseFragment? {
        val top = fragmentNavigator.fragments.lastOrNull()
        return if (top != null) top as? BaseFragment else getPageFragment(binding.viewPager.currentItem)
    }

    /**
     * dismissAllowingStateLoss lets this run after the state is saved without throwing.
     */
    override fun hideLoading() {
        (supportFragmentManager.findFragmentByTag(ViewUtils.LOADING_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * The screen on top handles the back; with none, the page shown does, and a page that does not
     * handle it goes back to Home. Back from the last screen over the pages invites to rate the
     * app, once, while rating is not done.
     */
    override fun performBack(source: Any?) {
        val top = fragmentNavigator.fragments.lastOrNull()
        if (top != null) {
            // A screen that is not a BaseFragment is simply removed from the stack.
            if (top is BaseFragment) top.handleBackPressed() else fragmentNavigator.removeFragment(top, false)
            // Checked after the back is handled, so only the back that empties the stack shows the
            // invite; with two screens open, it appears on the second back.
            if (fragmentNavigator.fragments.isEmpty() && !rateAppDone) {
                // Set before show, so the invite appears at most once per activity instance.
                rateAppDone = true
                RateAppDialog().show(supportFragmentManager, RateAppDialog::class.tag)
            }
            return
        }
        val position = binding.viewPager.currentItem
        val page = getPageFragment(position) ?: return
        // A page that consumes the back stays. Otherwise any tab but Home returns to Home, and on
        // Home nothing more happens here.
        if (!page.handleBackPressed() && position != 0) {
            selectTab(0)
        }
    }

    override fun onBackPressed() {
        // Routes the system back through performBack with no source.
        performBack(null)
    }

    override fun showKeyboard(view: View?) {
        // With no view given and nothing focused, no keyboard is shown.
        val target = view ?: currentFocus ?: return
        target.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
    }

    // The navigator's events go to the pages that are added, so they can react to screens over them.
    override fun notifyChanged() = addedPages().forEach { it.notifyChanged() }

    override fun onFragmentAttached(fragment: Fragment) = addedPages().forEach { it.onFragmentAttached(fragment) }

    override fun onFragmentDetached(fragment: Fragment) = addedPages().forEach { it.onFragmentDetached(fragment) }

    /**
     * Pages are listed in pager order; any page not yet added is skipped.
     */
    private fun addedPages(): List<BaseFragment> = pages.pages.map { it.second }.filter { it.isAdded }

    private inner class PagerSwipeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                // A drag sets the flag, so the page selected during that gesture counts as swiped.
                ViewPager.SCROLL_STATE_DRAGGING -> pagerDragged = true
                ViewPager.SCROLL_STATE_IDLE -> pagerDragged = false
            }
        }

        /**
         * Selection comes before the pager goes idle, so a swipe still reads true here, while a
         * selectTab call reads false.
         */
        override fun onPageSelected(position: Int) {
            fromSwipe = pagerDragged
        }
    }

    companion object {
        /**
         * The only action handleIntent accepts; a notification intent must carry exactly this
         * string.
         */
        const val NOTIFICATION_ACTION = "com.dravinor.hdvideo.wallpapers.notification"
        /**
         * This activity's subscription key on RxBus, shared by subscribe and unsubscribe.
         */
        private const val ADS_TAG = "SHOW_OR_HIDE_ADSMainActivity"
    }
}
