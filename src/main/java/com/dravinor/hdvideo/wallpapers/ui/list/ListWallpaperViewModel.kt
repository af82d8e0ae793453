package com.dravinor.hdvideo.wallpapers.ui.list

import androidx.lifecycle.viewModelScope
import app.network.fallback.ApiService
import app.settings.SettingsStore
import app.ui.base.viewmodel.BaseViewModel
import app.ui.home.fragment.VideoVisibleListener
import app.list.ErrorConsumer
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
import q.r.v_2
import java.util.concurrent.TimeUnit

class ListWallpaperViewModel(
    private val api: ApiService,
    private val storage: SettingsStore,
    private val database: AppDatabase
) : BaseViewModel() {

    var category: CategoryModel? = null
    var loading: Boolean = false

    var currentPage: Int = 1
    var loadedPage: Int = 1
    var startPage: Int = 1
    var wallpapers: List<WallpaperModel> = emptyList()
    /**
     * Starts as the same empty list instance as wallpapers.
     */
    var visibleWallpapers: List<WallpaperModel> = wallpapers
    val emptyState: v_2<Boolean> = v_2<Boolean>()

    private val columns: Int = 3
    val loader: WallpaperAdapter = WallpaperAdapter(
        ScreenType.CATEGORY,
        object : VideoVisibleListener {

            // Page requests from the adapter go through the same loading guard.
            override fun onLoadRequested() {
                loadWallpapers()
            }

            override fun onVideoVisible(model: WallpaperModel) {

            }
        }
    )

    fun updateEmptyState(list: List<WallpaperModel>) {
        emptyState.m(list.isEmpty())
    }

    override fun onCleared() {
        // Subscriptions are disposed before the adapter is released.
        disposables.d()
        loader.release()
    }

    fun loadWallpapers(
        reset: Boolean = false
    ) {
        // A call made while a load is running is dropped, so resume and adapter page requests
        // cannot start a second chain.
        if (isLoading) {
            return
        }
        // Set before the chain is built, so a call made while the chain is being set up also
        // returns at the guard.
        isLoading = true;
        disposables.e()
        // A reset restarts paging from page 1 before the reset flag is handed to the chain.
        if (reset) {
            currentPage = 1
            loadedPage = 1
        }
        disposables.b(t.a.o_2.g(
            reset
        ).e(
            LoadWallpapersSource(
                this
            )
        ).b(
            200, TimeUnit.MILLISECONDS
        ).d(
            StartLoadingDisposableConsumer(
                this
            )
        ).c(ReloadTask(this)).n(t.a.z.a.c).i(t.a.t.a.a.a()).l(
            SuccessConsumer(this), ErrorConsumer(this)
        ))
        // The native ad is only requested on reset loads, after the new chain is subscribed.
        if (reset) {
            loader.loadNativeAd()
        }
    }

    override fun onResumed() {

        loadWallpapers()
    }

    fun deleteWallpaper(model: WallpaperModel) {
        // Only two flags are cleared; the row itself is kept. The launch is cancelled with the
        // view model scope.
        viewModelScope.launch {
            database.dao().setFlag(
                false, model.id,
            )
            database.dao().setAltFlag(
                false, model.id,
            )


        }
    }
}
