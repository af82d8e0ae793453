/*
 * Shows collections in a one-column vertical list whose adapter lives in the view model.
 * onViewReady gives that adapter a Glide request manager and two click handlers, then attaches it.
 * Collections load when the fragment becomes visible and when its menu turns visible, each only
 * once isReady holds. The deferred show records a screen view.
 */
package app.collection

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.FragmentCollectionBinding
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.services.log.FirebaseAnalyticHelper
import com.dravinor.hdvideo.wallpapers.ui.collection.CollectionViewModel
import com.dravinor.hdvideo.wallpapers.ui.custom.CustomGridLayoutManager
import com.bumptech.glide.Glide

class CollectionFragment : HiltCollectionFragment<FragmentCollectionBinding, CollectionViewModel>() {
    override val layoutRes = R.layout.fragment_collection

    override fun onViewReady(view: View) {
        viewModel.apply {
            collectionAdapter.setRequestManager(Glide.with(this@CollectionFragment))
            // A span count of 1 with vertical orientation makes the grid a single column.
            val manager = CustomGridLayoutManager(contextWrapper, 1, GridLayoutManager.VERTICAL, false)

            binding.recyclerView.apply {
                layoutManager = manager
                setHasFixedSize(true)
                collectionAdapter.run {
                    // Two separate handlers: one for opening a category list, one for image
                    // clicks.
                    itemClickListener = OpenCategoryListClickHandler(this@CollectionFragment)
                    onImageClick = CategoryClickHandler(this@CollectionFragment)
                }
                adapter = collectionAdapter
            }
        }
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both this and setMenuVisibility may trigger a load, so loadCollections can run more than
     * once.
     */
    override fun onVisibleUpdate() {
        if (isReady()) {
            viewModel.loadCollections()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // setMenuVisibility can arrive before the fragment is ready, so this check skips loading
        // until it is; a false menuVisible never loads.
        if (!isReady()) return
        if (menuVisible) {
            viewModel.loadCollections()
        }
    }

    override fun onDeferredShow() {
        FirebaseAnalyticHelper.recordScreen(lifecycleActivity, "CollectionFragment")
    }
}
