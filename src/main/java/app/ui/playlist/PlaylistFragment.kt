/*
 * Runs the automatic changer screen: onViewReady wires the grid to the view model's list
 * controller and ties the switch to the worker's state, then loads the playlist. loadPlaylist
 * queries off the main thread and hands the result to showPlaylist, which swaps the list against
 * the empty-state views. The switch's state is set only from workInfos, so it turns on only once
 * the marks are saved and the worker is scheduled. startChanger reads the marks from the
 * controller's items, and savePlaylist runs on pause and before each start.
 */
package app.ui.playlist

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.ads.views.SetWallpaperDialog
import app.animation.SpacingItemDecoration
import app.databinding.FragmentPlaylistBinding
import app.list.ListWallpaperFragment
import app.list.ScreenType
import app.rx.schedulers.Schedulers
import app.ui.backpress.DataBindingFragment
import app.util.ViewUtils
import app.util.dp
import com.bumptech.glide.Glide
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import com.dravinor.hdvideo.wallpapers.services.log.FirebaseAnalyticHelper
import com.dravinor.hdvideo.wallpapers.services.worker.PeriodicWallpaperChangeWorker
import com.dravinor.hdvideo.wallpapers.ui.custom.CustomGridLayoutManager
import com.dravinor.hdvideo.wallpapers.ui.playlist.PlaylistViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The automatic wallpaper changer (fragment_playlist). The grid holds the saved pictures; a tap
 * marks or unmarks one for the playlist. The switch shows whether the unique work
 * "WallpaperChangerTask" is on; turning it on asks for the screen, stores it as
 * wallpaper_screen_type, saves the marks and schedules PeriodicWallpaperChangeWorker every
 * wcDelayTime minutes; turning it off cancels the work. With nothing saved, the button opens the
 * device pictures.
 *
 * Nothing injects into it, so it only holds a fragment component for the view model factories.
 */
class PlaylistFragment : DataBindingFragment<FragmentPlaylistBinding, PlaylistViewModel>(), GeneratedComponentManager<Any> {

    /**
     * Built lazily on the first generatedComponent call, so a fragment that never asks for it
     * builds none.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override val layoutRes: Int
        get() = R.layout.fragment_playlist

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Prefers Hilt's factory for this fragment and falls back to the default one when that returns
     * null.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this) ?: super.getDefaultViewModelProviderFactory()

    override fun onViewReady(view: View) {
        viewModel.listController.run {
            setRequestManager(Glide.with(this@PlaylistFragment))
            // The playlist arrives whole, so there is no next page.
            loadMoreDisabled = true
        }
        val decoration = SpacingItemDecoration(8f.dp())
        // The decoration's margin also becomes the controller's horizontal padding, so cells and
        // spacing use the same 8 dp.
        viewModel.listController.horizontalPadding = decoration.margin
        dataBinding.recyclerView.run {
            layoutManager = CustomGridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            addItemDecoration(decoration)
            adapter = viewModel.listController
        }
        viewModel.workInfos.observe(viewLifecycleOwner) { infos ->
            // Enqueued, blocked or running counts as on; cancelled or failed as off.
            dataBinding.setWallpaperButton.setSwitched(infos.any { !it.state.isFinished })
        }
        // The checked state, which the workInfos observer keeps in step with the work, picks the
        // direction: checked stops the changer, unchecked starts it.
        dataBinding.setWallpaperButton.setOnClickListener {
            if (dataBinding.setWallpaperButton.isChecked) stopChanger() else startChanger()
        }
        dataBinding.noImagesButton.setOnClickListener {
            // Without storage permission, asks with request code 104; onRequestPermissionsResult
            // then opens the pictures once access is granted.
            if (ViewUtils.hasStoragePermission(requireContext())) {
                openDeviceImages()
            } else {
                ViewUtils.requestStoragePermission(this, 104)
            }
        }
        loadPlaylist()
    }

    /**
     * Reloads each time the screen becomes visible again, but only once isReady holds, so the list
     * is set up first.
     */
    override fun onVisibleUpdate() {
        if (isReady()) {
            loadPlaylist()
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks changed while the changer runs reach it without turning it off and on.
        if (isReady()) {
            viewModel.savePlaylist().subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
        }
    }

    /**
     * Queries on the io scheduler and shows the result on the main thread. The subscription goes
     * into the view model's disposables, and a failed query shows the empty state instead of an
     * error.
     */
    private fun loadPlaylist() {
        viewModel.run {
            disposables.add(Single.fromCallable { queryPlaylist() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showPlaylist(it) }, { showPlaylist(emptyList()) }))
        }
    }

    /**
     * An empty list hides the grid and shows the no-images text and button; a non-empty list does
     * the reverse.
     */
    private fun showPlaylist(wallpapers: List<WallpaperModel>) {
        viewModel.listController.replaceData(wallpapers)
        val empty = wallpapers.isEmpty()
        ViewUtils.setGone(dataBinding.recyclerView, empty)
        ViewUtils.setGone(dataBinding.noImagesView, !empty)
        ViewUtils.setGone(dataBinding.noImagesButton, !empty)
    }

    /**
     * Stops with a toast when no item is marked. Otherwise it asks for the screen, so the screen
     * type is stored before the worker is scheduled.
     */
    private fun startChanger() {
        if (viewModel.listController.items.none { it.isPlaylist }) {
            showToast(R.string.playlist_empty)
            return
        }
        // The dialog's options 1 home, 2 lock and 3 both are the values the worker reads.
        SetWallpaperDialog.show(parentFragmentManager, "SetWallpaperDialog") { type ->
            viewModel.run {
                storage.putValue("wallpaper_screen_type", type)
                storage.setKeyOnAutoChange(true)
                disposables.add(savePlaylist()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Scheduling waits until the save finishes, so the first run reads the new
                        // marks.
                        PeriodicWallpaperChangeWorker.schedule(storage.wcDelayTime.toLong())
                        FirebaseAnalyticHelper.recordEvent(FirebaseAnalyticHelper.Type.TurnOnPlayList)
                    }, {
                        // Unsaved marks leave the changer off, and the switch shows it.
                    }))
            }
        }
    }

    /**
     * Clears the flag and then cancels the unique work. The switch turns off when workInfos
     * reports the work as cancelled, which counts as finished.
     */
    private fun stopChanger() {
        viewModel.storage.setKeyOnAutoChange(false)
        // Uses the application instance rather than this fragment's context.
        WorkManager.getInstance(App.instance).cancelUniqueWork(PeriodicWallpaperChangeWorker.TASK_NAME)
    }

    private fun openDeviceImages() {
        ViewUtils.openFragment(this, ListWallpaperFragment.newInstance(ScreenType.LOCAL), addToBackStack = true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Opens the pictures only for request 104 from the no-images button, and only when every
        // permission was granted.
        if (requestCode == 104 && ViewUtils.isAllGranted(grantResults)) {
            openDeviceImages()
        }
    }
}
