/*
 * newInstance stores the picture's uri in the arguments, and onViewReady reads it back to load the
 * picture with Glide, fill the lock-screen mock and wire the buttons. The set button maps the
 * dialog's choice to a SetTarget and calls setWallpaper. setWallpaper runs one RxJava chain kept
 * in the view model's disposables, and the view model is the receiver handed to every consumer and
 * action of that chain.
 */
package app.ui.editor.support

import android.net.Uri
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.ads.views.SetWallpaperDialog
import app.config.ScreenInfo
import app.databinding.FragmentEditorBindingImpl
import app.util.ViewUtils
import app.rx.schedulers.Schedulers
import app.wallpaper.WallpaperSetter
import com.bumptech.glide.Glide
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.ui.editor.EditorViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Shows a picture from the device full screen, to pinch, pan and double-tap zoom, and sets it as
 * wallpaper: the set button asks for the screen (SetWallpaperDialog), the picture is decoded off
 * the main thread and handed to WallpaperSetter, and the editor consumers post the result message
 * and show the interstitial after a success. The preview box lays a lock-screen mock over the
 * picture. The picture's uri comes in the arguments (newInstance).
 */
class EditorFragment : EditorHiltFragment<FragmentEditorBindingImpl, EditorViewModel>() {

    companion object {
        private const val ARG_URI = "1"

        @JvmStatic
        fun newInstance(uri: Uri): EditorFragment {
            return EditorFragment().apply {
                // A Uri is Parcelable, so it goes into the Bundle as is, and the arguments survive
                // the fragment being recreated.
                arguments = bundleOf(ARG_URI to uri)
            }
        }
    }

    override val layoutRes: Int
        get() = R.layout.fragment_editor

    override fun onViewReady(view: View) {
        val uri = arguments?.getParcelable<Uri>(ARG_URI)
        Glide.with(this).load(uri).into(dataBinding.imageViewFull)
        // The lock-screen mock shows the time it was opened and stays hidden until the box is
        // ticked.
        val preview = LayoutInflater.from(view.context).inflate(R.layout.preview_layout_lock_screen, dataBinding.previewLayout, true)
        val now = System.currentTimeMillis()
        preview.findViewById<TextView>(R.id.previewHour).text = DateFormat.format(ScreenInfo.hourFormat, now)
        // The pattern gives the short weekday, the two-digit day and the short month name.
        preview.findViewById<TextView>(R.id.previewDate).text = DateFormat.format("E, dd MMM", now)
        // The first visibility follows the checkbox, which may already be ticked when its state is
        // restored.
        ViewUtils.setGone(dataBinding.previewLayout, !dataBinding.previewCheckbox.isChecked)
        dataBinding.previewCheckbox.setOnCheckedChangeListener { _, isChecked ->
            ViewUtils.setGone(dataBinding.previewLayout, !isChecked)
        }
        dataBinding.backButton.setOnClickListener { handleBackPressed() }
        dataBinding.setWallpaperButton.setOnClickListener {
            // Without a uri the button does nothing.
            if (uri != null) {
                // The dialog's options are 1 home, 2 lock and 3 both.
                SetWallpaperDialog.show(parentFragmentManager, "SetWallpaperDialog") { type ->
                    val target = when (type) {
                        2 -> WallpaperSetter.SetTarget.LOCK
                        3 -> WallpaperSetter.SetTarget.BOTH
                        else -> WallpaperSetter.SetTarget.HOME
                    }
                    setWallpaper(uri, target)
                }
            }
        }
    }

    /**
     * The loading dialog shows while the picture is decoded and set; the result consumer posts the
     * message, stops a changer that would cover the screen and shows the interstitial.
     */
    private fun setWallpaper(uri: Uri, target: WallpaperSetter.SetTarget) {
        viewModel.run {
            disposables.add(Single.just(uri)
                .map(EditorUriBitmapMapper<Uri, Boolean>(target))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(EditorLoadingConsumer<Disposable>(this))
                .doFinally(EditorRefreshAction(this))
                .subscribe(EditorWallpaperResultConsumer<Boolean>(this, target), EditorErrorConsumer<Throwable>(this)))
        }
    }
}
