/*
 * Shows a two-column wallpaper grid for one ScreenType: category lists are loaded by the view
 * model, and device, favorite and download lists by Rx chains built in loadWallpapers. newInstance
 * stores the type and category under argument keys "1" and "2", and onViewReady reads them back,
 * then sets up the header, the loader adapter and its listeners before the first load.
 * onVisibleUpdate reloads each time the screen becomes visible. An RxBus subscription, keyed by
 * the type name, is opened in onViewReady and closed in onDestroyView.
 */
package app.list

import android.view.View
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.animation.SpacingItemDecoration
import app.cache.rx.RxBus
import app.core.cleanup.ResourceCleaner
import app.core.display.Statusbar
import app.core.local.WallpaperDataProvider
import app.util.dp
import app.ads.admob.AdModelBus
import app.databinding.FragmentListWallpaperBinding
import app.network.ApiEndpoints
import app.util.ViewUtils
import app.util.setPaddingValues
import app.util.setGone
import app.util.toPaddingValue
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.data.model.CategoryModel
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import com.dravinor.hdvideo.wallpapers.services.log.FirebaseAnalyticHelper
import com.dravinor.hdvideo.wallpapers.services.log.SettingEvent
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel
import com.dravinor.hdvideo.wallpapers.ui.custom.CustomGridLayoutManager
import com.bumptech.glide.Glide
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ListWallpaperFragment : BaseListFragment<FragmentListWallpaperBinding, ListWallpaperViewModel>() {

    /**
     * Empty default, replaced from the arguments in onViewReady.
     */
    @JvmField var category = CategoryModel()
    @JvmField var screenType = ScreenType.CATEGORY
    /**
     * Two spans in a vertical grid; this is the layout manager given to the recycler view.
     */
    private val gridLayoutManager = CustomGridLayoutManager(context, 2, RecyclerView.VERTICAL, false)

    companion object {

        // The category is optional; when it is missing, onViewReady falls back to an empty
        // CategoryModel.
        fun newInstance(screenType: ScreenType, model: CategoryModel? = null): ListWallpaperFragment {
            return ListWallpaperFragment().apply {
                arguments = bundleOf("1" to screenType, "2" to model)
            }
        }

        /**
         * Opens the list of [screenType] over [host]. The device list needs the storage
         * permission first: without it the permission is asked for with request code 104, and
         * the host's onRequestPermissionsResult opens the list once it is granted.
         */
        fun startListWall(host: Fragment, screenType: ScreenType) {
            if (screenType == ScreenType.LOCAL && !ViewUtils.hasStoragePermission(host.requireContext())) {
                ViewUtils.requestStoragePermission(host, 104)
                return
            }
            ViewUtils.openFragment(host, newInstance(screenType), addToBackStack = true)
        }
    }

    /**
     * Picks the source by screenType; any type without a branch, such as COUPLE, loads nothing
     * here.
     */
    private fun loadWallpapers(isRefresh: Boolean) {
        when(screenType) {
            ScreenType.CATEGORY -> {
                // A category without an id is passed on as an empty string.
                viewModel.categoryId = category.getId() ?: ""
                viewModel.category = category
                viewModel.loadWallpapers(isRefresh)
            }
            ScreenType.LOCAL -> {
                TrackingHelper.recordEvent(SettingEvent.OpenLocalList)
                binding.titleText.setText(R.string.local_storage_title)
                viewModel.run {
                    // Clearing first drops any earlier load still running, so repeated visible
                    // updates do not stack subscriptions; load-more is off because the whole list
                    // comes in one load.
                    disposables.clear()
                    loader.loadMoreDisabled = true
                    // The work runs on the io scheduler and results arrive on the main thread,
                    // whatever the order of the two scheduler calls.
                    disposables.add(WallpaperDataProvider.loadLocalWallpapers()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(StartLoadingDisposableConsumer<Any>(this))
                        .subscribe(LocalLoadSuccessConsumer<Any>(this), LocalLoadErrorConsumer<Any>(this)))
                }
            }
            ScreenType.FAVORITE -> {
                TrackingHelper.recordEvent(SettingEvent.OpenFavoriteList)
                viewModel.run {
                    disposables.clear()
                    loader.loadMoreDisabled = true
                    // The timer emits once after 400 ms, which starts a single favorite query;
                    // LocalWallpaperFilter is then applied to its result.
                    disposables.add(Flowable.timer(400, TimeUnit.MILLISECONDS)
                        .flatMap(FavoriteWallpapersSource(this))
                        .map(LocalWallpaperFilter.INSTANCE)
                        .doOnSubscribe(StartLoadingConsumer<Any>(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            WallpaperLoadConsumer<Any>(this, isRefresh),
                            WallpaperLoadErrorConsumer<Any>(this)
                        ))
                }
            }
            // Same one-shot 400 ms pattern as the favorite list, without the filter.
            ScreenType.DOWNLOAD -> {
                TrackingHelper.recordEvent(SettingEvent.OpenDownloadList)
                viewModel.run {
                    loader.loadMoreDisabled = true
                    disposables.clear()
                    disposables.add(Flowable.timer(400, TimeUnit.MILLISECONDS)
                        .flatMap(DownloadedWallpapersSource(this))
                        .doOnSubscribe(StartLoadingConsumerAlt<Any>(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            RefreshWallpaperConsumer<Any>(this,
                                isRefresh),
                            DownloadsErrorConsumer<Any>(this)
                        ))
                }
            }
            else -> {

            }
        }
    }

    /**
     * Toggles the scroll-to-top button; onViewReady calls it with false, so the button starts
     * hidden.
     */
    fun setProgressVisible(isShow: Boolean) {
        if (isShow) {
            binding.scrollTopButton.show()
        } else {
            binding.scrollTopButton.hide()
        }
    }

    override fun onViewReady(view: View) {
        // A missing type defaults to CATEGORY; it is copied to the view model, the loader and this
        // fragment so all three agree.
        arguments?.let { bundle ->
            val type = bundle.getSerializable("1") as? ScreenType ?: ScreenType.CATEGORY
            viewModel.screenType = type
            viewModel.loader.screenType = type
            screenType = type
            category = bundle.getSerializable("2") as? CategoryModel ?: CategoryModel()
        }
        viewModel.run {
            // Ties the loader's image requests to this fragment's lifecycle.
            val manager = Glide.with(this@ListWallpaperFragment)
            loader.setRequestManager(manager)
        }
        val headerHeight: Int
        // List screens use the plain header. The recycler's top padding is taken from the header
        // height before the status bar is added. For example, with a 150 px header and a 60 px
        // status bar, the padding is 12dp plus 150 px and the header becomes 210 px.
        if (screenType == ScreenType.LOCAL || screenType == ScreenType.DOWNLOAD || screenType == ScreenType.FAVORITE) {
            binding.headerLayout.setGone(false)
            binding.appBar.setGone(true)
            binding.recyclerView.setPaddingValues(top = toPaddingValue(12f.dp() + binding.headerLayout.layoutParams.height))
            headerHeight = binding.headerLayout.layoutParams.height
            binding.headerLayout.layoutParams.run { height = headerHeight + Statusbar.height() }
            binding.backButton.setOnClickListener(LoadMoreClickListener(this))
            binding.root.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_local_list)
            binding.recyclerView.background = null
        } else {
            // Other screens stretch the collapsing toolbar by the status bar height and the
            // toolbar by 16dp.
            headerHeight = Statusbar.height()
            binding.collapsingToolbar.layoutParams.run { height += headerHeight }
            binding.toolbar.layoutParams.run {height += 16f.dp()}
            dataBinding.backButtonToolbar.setOnClickListener(ReloadClickListener(this))

            // Video categories use a bundled drawable; otherwise the image URL is the base URL
            // from getWallPaperUrl(false) followed by the category's path.
            if (category.isVideo()) {
                binding.headerImage.setImageResource(R.drawable.bg_cate_live_wallpaper)
            } else {
                Glide.with(this)
                    .load(ApiEndpoints.getWallPaperUrl(false) + category.getUrl())
                    .into(binding.headerImage)
            }
        }

        when (screenType) {
            ScreenType.CATEGORY -> binding.collapsingToolbar.title = if (category.isVideo()) getString(R.string.live_wallpaper) else category.getName()
            ScreenType.COUPLE -> binding.collapsingToolbar.title = getString(R.string.couple_wallpaper)
            ScreenType.LOCAL -> binding.titleText.text = getString(R.string.local_storage_title)
            ScreenType.FAVORITE -> binding.titleText.text = getString(R.string.favorite_action)
            ScreenType.DOWNLOAD -> {
                // Set before the generic listener below, which only fills an empty slot, so
                // download screens keep DeleteRequestHandler.
                viewModel.loader.itemActionListener = DeleteRequestHandler(this)
                binding.titleText.text = getString(R.string.download_action)
            }
            else -> {
            }
        }
        binding.recyclerView.run {
            layoutManager = gridLayoutManager
            setHasFixedSize(true)
        }

        viewModel.run {
            // The decoration's margin is also given to the loader, so item sizing accounts for the
            // 8dp spacing.
            val decoration = SpacingItemDecoration(8f.dp())
            loader.horizontalPadding = decoration.margin
            binding.recyclerView.addItemDecoration(decoration)
            loader.itemClickListener = ItemClickHandler(this@ListWallpaperFragment)
            // A long press asks to remove the wallpaper from the favorite or download list.
            loader.editEnabled = this@ListWallpaperFragment.screenType.let { it == ScreenType.FAVORITE || it == ScreenType.DOWNLOAD }
            // Screens without an action listener get DeleteConfirmHandler; one set earlier is
            // kept.
            loader.itemActionListener = loader.itemActionListener ?: DeleteConfirmHandler(this@ListWallpaperFragment)
            binding.scrollTopButton.setOnClickListener(ScrollToTopClickListener(this@ListWallpaperFragment))
            // Repeated here so the loader gets the type even when the fragment had no arguments.
            loader.screenType = this@ListWallpaperFragment.screenType
            // The adapter is attached only after its listeners and padding are set.
            binding.recyclerView.setAdapter(loader)
        }
        setProgressVisible(false)

        // Only LOCAL and CATEGORY lists get the scroll-to-top icon and the scroll listener.
        if (screenType == ScreenType.LOCAL || screenType == ScreenType.CATEGORY) {
            binding.scrollTopButton.setImageResource(R.drawable.ic_scroll_to_top)
            binding.recyclerView.addOnScrollListener(WallpaperScrollListener(this))
        }
        // The empty state is watched only for download and favorite lists, and only while the view
        // exists.
        if (screenType == ScreenType.DOWNLOAD || screenType == ScreenType.FAVORITE) viewModel.emptyState.observe(viewLifecycleOwner, EmptyStateObserver<Any>(this))
        binding.backButton.setOnClickListener { handleBackPressed() }
        loadWallpapers(true)
        // The event name includes the type, so each list type listens on its own channel;
        // onDestroyView removes it with the same name.
        RxBus.instance.subscribe("SHOW_OR_HIDE_ADS${screenType.name}", AdModelBus::class, AdsEventHandler(this))
    }

    override fun onDestroyView() {
        // The wallpaper count is recorded only when isReady() allows it, before the view is torn
        // down.
        if (isReady()) viewModel.loader.recordWallCount(screenType)
        RxBus.instance.unsubscribe("SHOW_OR_HIDE_ADS${screenType.name}")
        super.onDestroyView()
    }

    override fun onItemSelected(position: Int, item: WallpaperModel) {
        // The loader's selection is set to the index that findItemIndex gives for this position
        // and item in its current items.
        viewModel.loader.selectItem(findItemIndex(viewModel.loader.items, position, item))
    }

    override fun onVisibleUpdate() {
        // Every visible update reloads from scratch and records the screen as, for example,
        // ListWallpaperFragment_FAVORITE.
        loadWallpapers(true)
        FirebaseAnalyticHelper.recordScreen(lifecycleActivity, "ListWallpaperFragment_${screenType.name}")
    }

    override fun onViewDestroyed() {}

    override val layoutRes: Int get() = R.layout.fragment_list_wallpaper

    override fun onDestroy() {
        super.onDestroy()
        ResourceCleaner.clear()
    }
}
