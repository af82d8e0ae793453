/*
 * Shows a success dialog after a wallpaper is set or downloaded, with `isDownload` choosing
 * between two layouts and behaviours. In download mode the buttons, animation and texts are set up
 * from the given wallpaper. Otherwise the dialog gets a close icon and a native ad binder.
 * Construction starts a native ad load into `AdManager`'s shared state, and `onDestroyView`
 * removes this dialog's observers and releases that ad. `show` must be used so that `onSelected`,
 * `wallpaper` and `isDownload` are set before the view is created.
 */
package app.ads.views

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import app.ads.admob.AdManager
import app.ads.admob.AdModelBus
import app.ads.admob.SuccessNativeAdConsumer
import app.ads.admob.SuccessNativeAdErrorConsumer
import app.cache.rx.RxBus
import app.config.AppConfig
import app.ui.dialog.BaseDialogFragment
import app.util.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.button.MaterialButton

class BackPressExemptFragment : BaseDialogFragment() {

    private var onSelected: ((WallpaperModel?) -> Unit)? = null
    private var isDownload = false
    private var wallpaper: WallpaperModel? = null

    init {
        // Start loading the native ad only when none is cached and no load is in progress
        if (AppConfig.config.supportNative && AdManager.successNativeAd.value == null && AdManager.successNativeDisposable == null) {
            AdManager.successNativeDisposable = AdManager.instance.loadNativeAd(AdManager.successNativeAdId)
                .subscribe(SuccessNativeAdConsumer.INSTANCE, SuccessNativeAdErrorConsumer.INSTANCE)
        }
    }

    /**
     * Refers to `AdManager`'s shared LiveData, not a per-dialog copy, so observers this fragment
     * adds must be removed in `onDestroyView`.
     */
    val nativeAd: LiveData<NativeAd> = AdManager.successNativeAd

    override fun onViewDestroyed() {
    }

    override fun onDialogViewCreated(view: View) {
        if (isDownload) {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = ViewUtils.dpToPx(16F)
            params.marginEnd = ViewUtils.dpToPx(16F)
            view.layoutParams = params

            view.findViewById<MaterialButton>(R.id.closeButton)
                .setOnClickListener { dismiss() }
            view.findViewById<MaterialButton>(R.id.yesButton)
                .setOnClickListener {
                    onSelected?.invoke(wallpaper)
                    dismiss()
                }
            // With no wallpaper, only the success animation is set, and the title and subtitle
            // keep their layout text.
            if (wallpaper != null) {
                view.findViewById<LottieAnimationView>(R.id.animationView).apply {
                    setAnimation(R.raw.download_animation)
                }

                // A null wallpaper or a null `isVideo` both count as not video here.
                if (wallpaper?.isVideo == true) {
                    view.findViewById<TextView>(R.id.title).apply { text = getString(R.string.msg_down_wall_successful) }
                    view.findViewById<MaterialButton>(R.id.closeButton).apply { ViewUtils.setGone(this, false) }
                    view.findViewById<TextView>(R.id.subtitle).apply { text = getString(R.string.wallpaper_may_not_be_compatible) + "\n" + getString(R.string.sorry_for_this_inconvenience) }
                } else {
                    view.findViewById<TextView>(R.id.subtitle).apply { text = getString(R.string.download_wallpaper_success) }
                }
            } else {
                view.findViewById<LottieAnimationView>(R.id.animationView).apply {
                    setAnimation(R.raw.success_animation)
                }
            }
        } else {
            view.findViewById<AppCompatImageView>(R.id.ivClose)
                .setOnClickListener(DismissClickListener(this))
            // `OneShotPreDrawListener` runs `NativeAdBinder` once, just before the root view's
            // next draw, then removes itself.
            OneShotPreDrawListener.add(view, NativeAdBinder(view, this@BackPressExemptFragment))
        }

        // This key must match the one passed to `unsubscribe` in `onDestroyView`, or the handler
        // stays registered on the bus.
        RxBus.instance.subscribe(
            "SHOW_OR_HIDE_ADSCongratulationDialog",
            AdModelBus::class, AdVisibilityHandler(view)
        )
    }

    /**
     * Observers are removed from the shared ad LiveData before the ad is released, and only then
     * does the base view teardown run.
     */
    override fun onDestroyView() {
        nativeAd.removeObservers(this)
        AdManager.instance.releaseSuccessNativeAd()
        super.onDestroyView()

        RxBus.instance.unsubscribe("SHOW_OR_HIDE_ADSCongratulationDialog")
    }

    /**
     * The size is set before `super.onResume()`: full width with wrapped height for downloads,
     * full screen otherwise.
     */
    override fun onResume() {
        if (isDownload) {
            setDialogLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else
            setDialogLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        super.onResume()
    }

    /**
     * The base class reads this to inflate the view, so `isDownload` must already be set, which
     * `show` does before calling `show` on the fragment.
     */
    override val layoutRes: Int get() {
        return if (isDownload) {
            R.layout.dialog_download_success
        } else
            R.layout.dialog_set_successful_wall
    }

    companion object {
        /**
         * Exposes the companion object itself as a static field for Java callers.
         */
        @JvmField val companion = this

        fun show(
            manager: FragmentManager?,
            wallpaper: WallpaperModel? = null,
            isDownload: Boolean = false,
            onSelected: ((WallpaperModel?) -> Unit)? = null
        ) {
            // A null manager means nothing is shown; each call creates a new fragment under the
            // tag "SetWallpaperDialog".
            manager?.let {
                BackPressExemptFragment()
                    .also {
                        it.onSelected = onSelected
                        it.wallpaper = wallpaper
                        it.isDownload = isDownload
                    }
                    .show(manager, "SetWallpaperDialog")
            }
        }
    }
}
