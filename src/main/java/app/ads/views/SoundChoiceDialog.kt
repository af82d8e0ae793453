/*
 * Asks whether a wallpaper should be set with sound, using two radio buttons backed by the static
 * `soundEnabled` flag. Because the flag lives in the companion object, the last choice carries
 * over to later dialogs. The selected option is shown at full alpha and the other is dimmed. The
 * No and Next buttons report through `onChoice` and dismiss, and neither an outside touch nor back
 * press closes the dialog.
 */
package app.ads.views

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.config.ScreenInfo
import app.ui.dialog.BaseDialogFragment
import com.dravinor.hdvideo.wallpapers.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton

class SoundChoiceDialog : BaseDialogFragment() {

    /**
     * Receives true only from Next and false only from No; the sound selection itself is not
     * passed and must be read from `soundEnabled`.
     */
    var onChoice: ((Boolean) -> Unit)? = null

    override val layoutRes get() = R.layout.dialog_set_sound_wallpaper

    override val isCancelableOnTouchOutside get() = false
    override val isBackPressAllowed get() = false

    override fun onViewDestroyed() = Unit

    override fun onDialogViewCreated(view: View) {
        view.findViewById<MaterialButton>(R.id.btnNo).setOnClickListener {
            onChoice?.invoke(false)
            // Dismissing while allowing state loss lets the dialog close even after the host has
            // saved its state.
            dismissAllowingStateLoss()
        }
        view.findViewById<MaterialButton>(R.id.btnNext).setOnClickListener {
            onChoice?.invoke(true)
            dismissAllowingStateLoss()
        }

        // The initially checked button reflects the value kept from the previous dialog.
        val btnSound = if (soundEnabled)
            view.findViewById<MaterialRadioButton>(R.id.chkBtnSound)
        else
            view.findViewById<MaterialRadioButton>(R.id.chkBtnNoSound)

        // The check is set before the listeners below are attached, so it does not trigger them,
        // and the alphas are applied explicitly on the next line instead.
        btnSound.isChecked = true

        updateAlphas(soundEnabled)

        view.findViewById<TextView>(R.id.tvTitle).text =
            getString(R.string.title_dialog_set_sound, getString(R.string.wallpaper))

        view.findViewById<MaterialRadioButton>(R.id.chkBtnSound)
            .setOnCheckedChangeListener { _, isChecked ->
                if (!isChecked) return@setOnCheckedChangeListener
                soundEnabled = true
                updateAlphas(true)
            }
        view.findViewById<MaterialRadioButton>(R.id.chkBtnNoSound)
            .setOnCheckedChangeListener { _, isChecked ->
                if (!isChecked) return@setOnCheckedChangeListener
                soundEnabled = false
                updateAlphas(false)
            }

    }

    /**
     * For `isSound` true, the sound icon and button get alpha 1.0 and the no-sound pair gets 0.6;
     * false swaps them. If `dialogView` is null, nothing changes.
     */
    private fun updateAlphas(isSound: Boolean) {
        dialogView?.let { view ->
            val alphasSound = if (isSound) 1F else .6F
            val alphaNoSound = if (isSound) .6F else 1F

            view.findViewById<ImageView>(R.id.ivNoSound).alpha = alphaNoSound
            view.findViewById<MaterialRadioButton>(R.id.chkBtnNoSound).alpha = alphaNoSound
            view.findViewById<MaterialRadioButton>(R.id.chkBtnSound).alpha = alphasSound
            view.findViewById<ImageView>(R.id.ivSound).alpha = alphasSound
        }
    }


    override fun onStart() {
        super.onStart()
        // For a 1080px-wide screen the width becomes (1080 * 0.866).toInt() = 935px.
        setDialogLayout(
            width = (ScreenInfo.displayMetrics.widthPixels * 0.866).toInt(),
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmField
        var soundEnabled = false
    }
}
