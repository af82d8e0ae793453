/*
 * Drives a paged wallpaper list for a category screen. loadWallpapers runs one load at a time,
 * using isLoading as a lock. It feeds the reset flag into LoadWallpapersSource on the IO scheduler
 * and hands the outcome to consumers on the main thread, each of which gets this ViewModel. The
 * adapter's refresh callback and onResumed both start loads. deleteWallpaper changes only database
 * flags.
 */
package com.dravinor.hdvideo.wallpapers.ui.list

import androidx.lifecycle.viewModelScope
import app.network.fallback.ApiService
import app.settings.SettingsStore
import app.ui.base.viewmodel.BaseViewModel
import app.list.ErrorConsumer
import app.list.ListWallpaperAdapter
import app.list.LoadWallpapersSource
import app.list.ReloadTask
import app.list.ScreenType
import app.list.StartLoadingDisposableConsumer
import app.list.SuccessConsumer
import app.ui.home.fragment.WallpaperAdapter
import com.dravinor.hdvideo.wallpapers.data.model.CategoryModel
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import app.rx.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class ListWallpaperViewModel(
    @JvmField val api: ApiService,
    @JvmField val storage: SettingsStore,
    @JvmField val database: AppDatabase
) : BaseViewModel() {

    @JvmField var category: CategoryModel? = null
    @JvmField var loading: Boolean = false

    /**
     * The screen and the category id the list was last opened for.
     */
    var screenType: ScreenType = ScreenType.CATEGORY
    var categoryId: String = ""

    /**
     * A load of this list is running: the base class's refreshing flag, which finishLoading
     * clears when the load ends.
     */
    var isLoading: Boolean
        get() = refreshing
        set(value) { refreshing = value }

    @JvmField var currentPage: Int = 1
    @JvmField var loadedPage: Int = 1
    @JvmField var startPage: Int = 1
    @JvmField var wallpapers: List<WallpaperModel> = emptyList()
    /**
     * Starts as the same empty list reference as wallpapers.
     */
    @JvmField var visibleWallpapers: List<WallpaperModel> = wallpapers
    val emptyState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    @JvmField val columns: Int = 3
    /**
     * Always built for ScreenType.CATEGORY, whatever screenType holds. Its refresh callback calls
     * loadWallpapers without reset.
     */
    @JvmField val loader: ListWallpaperAdapter = ListWallpaperAdapter(
        ScreenType.CATEGORY,
        object : WallpaperAdapter.VideoVisibleListener {

            override fun onRefresh() {
                loadWallpapers()
            }

            override fun onVideoVisible(model: WallpaperModel) {

            }
        }
    )

    /**
     * setValue is LiveData's main-thread setter, so call this from the main thread.
     */
    fun updateEmptyState(list: List<WallpaperModel>) {
        emptyState.setValue(list.isEmpty())
    }

    override fun onCleared() {
        disposables.dispose()
        loader.release()
    }

    fun loadWallpapers(
        reset: Boolean = false
    ) {
        // Drops any call made while a load runs, including adapter refreshes and resumes.
        if (isLoading) {
            return
        }
        isLoading = true;
        // The flag is set before clearing, so re-entrant calls return early.
        disposables.clear()
        // Only currentPage and loadedPage go back to 1; startPage is left as it is.
        if (reset) {
            currentPage = 1
            loadedPage = 1
        }
        // The result is delayed 200 ms. doFinally runs ReloadTask on success, error or disposal.
        disposables.add(Single.just(
            reset
        ).flatMap(
            LoadWallpapersSource(
                this
            )
        ).delay(
            200, TimeUnit.MILLISECONDS
        ).doOnSubscribe(
            StartLoadingDisposableConsumer<Any>(
                this
            )
        ).doFinally(ReloadTask(this)).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread()).subscribe(
            SuccessConsumer<Any>(this), ErrorConsumer<Any>(this)
        ))
        // The native ad is requested only for reset loads.
        if (reset) {
            loader.loadNativeAd()
        }
    }

    override fun onResumed() {

        // Asks for the next page without reset.
        loadWallpapers()
    }

    fun deleteWallpaper(model: WallpaperModel) {
        // Runs in viewModelScope, so clearing the ViewModel cancels it. Only the database row
        // changes, not the wallpapers lists.
        viewModelScope.launch {
            database.dao().updateDownloaded(
                false, model.id,
            )
            database.dao().updateRewardAd(
                false, model.id,
            )


        }
    }
}
