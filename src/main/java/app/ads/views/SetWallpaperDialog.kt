/*
 * Shows a bottom sheet that asks where to set a wallpaper and reports the choice through
 * callbacks. The companion's show() creates at most one dialog at a time, stores it in instance
 * and hands it the cancel and choice callbacks; onDetach clears instance, so a later show() can
 * open a new one. In onViewCreated each option view passes its numeric tag to onTabSelected and
 * dismisses the sheet. Cancelling the sheet runs onCancelled through the OnCancelListener
 * registered on the dialog.
 */
package app.ads.views

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.util.setOnClickListeners
import app.util.setGone
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dravinor.hdvideo.wallpapers.R

class SetWallpaperDialog : BottomSheetDialogFragment(), DialogInterface.OnCancelListener {
    /**
     * Receives the integer parsed from the tapped option's tag, before the sheet is dismissed.
     */
    var onTabSelected: ((Int) -> Unit)? = null
    var onCancelled: (() -> Unit)? = null

    override fun onCancel(dialog: DialogInterface) {
        onCancelled?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_confirm_set_wallpaper, container, false)
    }

    override fun onDestroyView() = super.onDestroyView()

    /**
     * Clearing instance here is what lets the next show() call create a dialog again.
     */
    override fun onDetach() {
        onTabSelected = null
        instance = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Below Android 7.0 (API 24) the lock-screen and both-screens options are hidden, leaving
        // only the home option visible.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            view.findViewById<TextView>(R.id.dialogConfirmBoth).setGone(true)
            view.findViewById<TextView>(R.id.dialogConfirmLock).setGone(true)
        }
        val textViews =
            arrayOf<View>(
                view.findViewById<TextView>(R.id.dialogConfirmHome),
                view.findViewById<TextView>(R.id.dialogConfirmLock),
                view.findViewById<TextView>(R.id.dialogConfirmBoth))

        textViews.setOnClickListeners {
            // Each option view must carry a numeric tag: a missing tag throws
            // NullPointerException, and a non-numeric one throws NumberFormatException.
            val type = it.tag!!.toString().toInt()
            onTabSelected?.invoke(type)
            dismiss()
        }
        dialog?.setOnCancelListener(this)
    }

    companion object {
        @SuppressLint("StaticFieldLeak") @JvmField var instance: SetWallpaperDialog? = null
        @JvmField val companion = this

        // tag is not used; the dialog is always shown as "SetWallpaperDialog"
        fun show(
            manager: FragmentManager?,
            tag: String,
            onCancelled: (() -> Unit)? = null,
            onTabSelected: ((Int) -> Unit)? = null,
        ) {
            if (manager != null) {
                // The lock is a string literal, so every caller locks the same object and the null
                // check and assignment run as one step.
                synchronized("SetWallpaperDialog") {
                    // A second show() while a dialog is still attached does nothing, and the
                    // callbacks passed to it are dropped.
                    if (instance == null) {
                        instance =
                            SetWallpaperDialog().apply {
                                this.onCancelled = onCancelled
                                this.onTabSelected = onTabSelected
                            }

                        instance?.show(manager, "SetWallpaperDialog")
                    }
                }
            }
        }
    }
}
