/*
 * Shows a dialog listing other apps in a two-column grid above an exit native ad, with Yes and No
 * buttons. The companion show() fills the adapter before showing, and onDialogViewCreated reads
 * that to choose between the grid and a title-only layout. Sizing waits for a pre-draw pass, where
 * the grid height is capped against the measured ad height and the ad observer is attached. The
 * RxBus key subscribed in onDialogViewCreated is unsubscribed in onDestroyView, where the ad is
 * also released.
 */
package app.ads.views

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.admob.AdManager
import app.ads.admob.AdModelBus
import app.cache.rx.RxBus
import app.config.ScreenInfo
import app.databinding.ItemMoreAppDialogBinding
import app.ui.adapter.DataBindingAdapter
import app.ui.clicks.ShareHelper
import app.ui.dialog.BaseDialogFragment
import app.util.dpToPx
import app.util.setGone
import app.util.tag
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.data.model.MoreAppModel
import com.dravinor.hdvideo.wallpapers.services.log.MoreAppEvent
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import kotlin.math.ceil

class MoreAppDialog : BaseDialogFragment() {
    var onDismissListener: (() -> Unit)? = null
    /**
     * Set to true only by the No button, and read in onDestroyView to decide whether to request
     * the exit ad again.
     */
    private var noClicked = false

    companion object {
        /**
         * Shows the dialog listing [apps]; its yes button runs [onDismissListener].
         */
        fun show(manager: FragmentManager, apps: List<MoreAppModel>, onDismissListener: () -> Unit) {
            val dialog = MoreAppDialog()
            // The data must be set here, before show, because the view setup reads isEmpty once.
            dialog.moreAppAdapter.setData(apps)
            dialog.onDismissListener = onDismissListener
            dialog.show(manager, MoreAppDialog::class.tag)
        }
    }

    private val moreAppAdapter = DataBindingAdapter<MoreAppModel, ItemMoreAppDialogBinding>(
        { R.layout.item_more_app_dialog },
        { binding, item, _ ->
            binding.setModel(item)
        },
    )

    private val itemHeightDp = 94f
    private val spanCount = 2

    override val layoutRes: Int
        get() = R.layout.dialog_more_app

    /**
     * Obtained when the fragment is constructed, before any view exists; observation starts later,
     * in the pre-draw callback.
     */
    private val nativeAdLiveData: LiveData<NativeAd> = AdManager.exitNativeAdLiveData(AdManager.instance, null, 1)

    override fun onDialogViewCreated(view: View) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(400L).start()
        view.findViewById<MaterialButton>(R.id.yesBtn).setOnClickListener {
            noClicked = false
            // The Yes button runs the listener without dismissing the dialog here.
            onDismissListener?.invoke()
        }
        view.findViewById<MaterialButton>(R.id.noBtn).setOnClickListener {
            noClicked = true
            dismiss()
        }
        if (!moreAppAdapter.isEmpty) {
            val recyclerView = view.findViewById<RecyclerView>(R.id.dialogMoreAppRecycleView)
            val gridLayoutManager =
                GridLayoutManager(view.context, spanCount, GridLayoutManager.VERTICAL, false)
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = gridLayoutManager

            // A tapped app opens its URL, or an empty string when it has none, is logged, and then
            // the dialog closes.
            moreAppAdapter.itemClickListener = { _, item ->
                ShareHelper.openLink(item.getUrl() ?: "")
                TrackingHelper.recordMoreAppEvent(MoreAppEvent.DownloadApp, item)
                dismiss()
            }
        } else {
            // With no apps, the separators and the list are hidden, and the title becomes the app
            // name at 20sp.
            val lineView2 = view.findViewById<View>(R.id.lineView2)
            setGone(lineView2, true)
            val lineView1 = view.findViewById<View>(R.id.lineView1)
            setGone(lineView1, true)
            val recycleView = view.findViewById<RecyclerView>(R.id.dialogMoreAppRecycleView)
            setGone(recycleView, true)
            val title = view.findViewById<TextView>(R.id.dialogMoreAppTitle)
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            title.setText(R.string.app_name)
        }
        // Runs once before the first draw, when the native ad view has its measured height.
        OneShotPreDrawListener.add(view) {
            if (!moreAppAdapter.isEmpty) {
                val recyclerView = view.findViewById<RecyclerView>(R.id.dialogMoreAppRecycleView)
                // The list and the native ad share at most 42% of the screen height
                val maxHeight = ScreenInfo.getScreenHeight() * 42 / 100
                val nativeAdView = view.findViewById<NativeAdView>(R.id.nativeAdView)
                // Space left for the grid: on a 2000px screen maxHeight is 840, and a 300px ad
                // leaves 540.
                val areaForAdmob = maxHeight - nativeAdView.height
                val size = moreAppAdapter.getSize()
                // Pixel height the list needs at two items per row. If 94dp converts to 188px, 5
                // items fill ceil(5 / 2) = 3 rows, 188 * 3 = 564.
                val numOfRowForIcon = itemHeightDp.dpToPx() * ceil(size / 2f)
                // Only a taller list is clipped. With the 564px example and 540px of space, the
                // grid is set to 540px and scrolls, while a shorter list keeps the height from the
                // layout.
                if (numOfRowForIcon > areaForAdmob) {
                    val layoutParams = recyclerView.layoutParams
                    layoutParams.height = areaForAdmob
                    recyclerView.layoutParams = layoutParams
                }
                // The adapter is attached after the height is settled.
                recyclerView.adapter = moreAppAdapter
            }
            nativeAdLiveData.observe(this, NativeAdObserver<NativeAd>(this))
        }
        RxBus.instance.subscribe(
            "SHOW_OR_HIDE_ADSMoreAppDialog",
            AdModelBus::class,
            NativeAdVisibilityHandler(view)
        )
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        nativeAdLiveData.removeObservers(this)
        AdManager.instance.releaseExitNativeAd()
        // Only after No does this call exitNativeAdLiveData again, once the current ad has been
        // released.
        if (noClicked) {
            AdManager.exitNativeAdLiveData(AdManager.instance, null, 1)
        }
        super.onDestroyView()
        // This key must match the one used in onDialogViewCreated.
        RxBus.instance.unsubscribe("SHOW_OR_HIDE_ADSMoreAppDialog")
    }

    override fun onDetach() {
        // Clearing the callback keeps the detached fragment from holding the caller's lambda.
        onDismissListener = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // 85% of the screen width, for example 918px on a 1080px screen.
        setDialogLayout(ScreenInfo.getScreenWidth() * 85 / 100, WRAP_CONTENT)
    }
}
