/*
 * Screen with four action blocks and a vertical list of suggested apps fed by
 * `AppSuggestionViewModel`. Apps are requested when the view is ready, on each visible
 * `setMenuVisibility` call once bound, and on `onVisibleUpdate`. Loading state toggles the inline
 * progress bar instead of the base loading dialog. A granted permission result for request code
 * 104 opens the local wallpaper list.
 */
package app.ui.suggested

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.ListWallpaperFragment
import app.list.ScreenType
import app.ui.dialog.ProgressDialogFragment.DialogConfig
import app.util.ViewUtils
import app.databinding.FragmentSuggestedAppBinding
import com.dravinor.hdvideo.wallpapers.ui.appsuggestion.AppSuggestionViewModel
import com.dravinor.hdvideo.wallpapers.R
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SuggestedAppsFragment : HiltSuggestionFragment<FragmentSuggestedAppBinding, AppSuggestionViewModel>() {

    override val layoutRes: Int = R.layout.fragment_suggested_app

    /**
     * Runs from `DataBindingFragment.onViewCreated` after binding and ViewModel setup, so both are
     * usable here.
     */
    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // Ties image loading to this fragment's lifecycle.
        viewModel.requestManager = Glide.with(this)
        // The indices 0 to 3 are what tells the four blocks apart when `ActionClickListener`
        // receives a click.
        dataBinding.requestWallpaperBlock.setOnClickListener(ActionClickListener(0, this))
        dataBinding.favoriteBlock.setOnClickListener(ActionClickListener(1, this))
        dataBinding.downloadBlock.setOnClickListener(ActionClickListener(2, this))
        dataBinding.settingsBlock.setOnClickListener(ActionClickListener(3, this))
        viewModel.loadMoreApps()
    }

    override fun shouldHandleConfig(config: DialogConfig): Boolean {
        // Shows the bar while `config.cancelable` is true and hides it otherwise. Returning false
        // keeps the base class from also showing a dialog or calling `hideLoading`.
        ViewUtils.setGone(dataBinding.progressBar, !config.cancelable)
        return false
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // `isReady` prevents touching `dataBinding` or `viewModel` before `onViewCreated` has set
        // them. The null-adapter check wires the list only on the first visible call; every
        // visible call still requests more apps.
        if (isReady() && visible) {
            if (dataBinding.appsRv.adapter == null) {
                val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                dataBinding.appsRv.setHasFixedSize(true)
                dataBinding.appsRv.layoutManager = linearLayoutManager
                dataBinding.appsRv.adapter = viewModel.adapter
                viewModel.adapter.itemClickListener = DownloadAppHandler.INSTANCE
            }
            viewModel.loadMoreApps()
        }
    }



    override fun onViewDestroyed() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onVisibleUpdate() {
        // Can be called before binding, so it checks readiness first.
        if (isReady()) {
            viewModel.loadMoreApps()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            104 -> {
                // A denied permission leaves the screen unchanged.
                if (ViewUtils.isAllGranted(grantResults)) {
                    val fragment = ListWallpaperFragment()
                    // Passes `ScreenType.LOCAL` under key "1" and an explicit null under key "2".
                    fragment.arguments = bundleOf("1" to ScreenType.LOCAL, "2" to null)
                    ViewUtils.openFragment(this, fragment, addToBackStack = true)
                }
            }
            else -> {}
        }
    }
}
