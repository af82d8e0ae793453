/*
 * Shows a reusable yes/no confirmation dialog with an optional title, body, icon and checkbox. The
 * companion's show method copies its arguments onto a new instance's fields and shows it under a
 * tag; if a dialog with that tag is already in the fragment manager, nothing is shown. When the
 * view is created, those fields decide which views are visible and what the buttons say. Each
 * button click runs its callback and then dismisses the dialog only when dismissOnAction is set.
 * onDestroy fires the dismiss callback, and onDetach then clears all callbacks.
 */
package app.ads.views

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.config.ScreenInfo
import app.settings.SettingsStore
import app.util.setGone
import com.dravinor.hdvideo.wallpapers.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import javax.inject.Inject

class ConfirmDialog : BaseInjectedFragment() {
    private var title: String? = null
    private var content: String? = null
    private var noText: String? = null
    private var yesText: String? = null
    private var onYesClick: (() -> Unit)? = null
    private var onNoClick: (() -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null
    override val layoutRes: Int = R.layout.dialog_confirm
    private var dismissOnAction: Boolean = true
    private var showCheckBox: Boolean = false
    /**
     * The fields above are set by show before the dialog is displayed, not read from arguments, so
     * they do not survive the fragment being recreated.
     */
    private  var  iconRes:Int =-1

    @Inject
    lateinit var storage: SettingsStore

    companion object ConfirmDialogLauncher {
        @JvmField val launcher = this

        fun show(
            fragmentManager: FragmentManager?,
            title: String? = null,
            content: String? = null,
            showCheckBox: Boolean = false,
            noText: String? = null,
            yesText: String? = null,
            dismissOnAction: Boolean = true,
            dismissOnBackgroundCick: Boolean = false,
            iconRes: Int=0,
            dialogTag: String? = null,
            items: List<*> = emptyList<Any>(),
            onDismissCallback: () -> Unit = {},
            onNoClick: (() -> Unit)? = {},
            onYesClick: (() -> Unit)? = null
        ) {
            // Without a caller tag every ConfirmDialog shares one tag, so only one can be showing
            // at a time.
            val finalTag = dialogTag ?: ConfirmDialog::class.java.name

            if (fragmentManager != null) {
                synchronized(finalTag) {
                    // An existing fragment under the tag means a dialog is already showing, so a
                    // second call does nothing.
                    val previousDialog = fragmentManager.findFragmentByTag(finalTag)
                    if (previousDialog == null) {
                        try {
                            val dialog = ConfirmDialog()
                            dialog.showCheckBox = showCheckBox
                            dialog.noText = noText
                            dialog.yesText = yesText
                            dialog.onYesClick = onYesClick
                            dialog.onNoClick = onNoClick
                            dialog.onDismissCallback = onDismissCallback
                            dialog.title = title
                            dialog.content = content
                            dialog.dismissOnAction = dismissOnAction
                            dialog.iconRes = iconRes
                            // DialogFragment.show commits a transaction, which throws
                            // IllegalStateException after the host has saved its state; that case
                            // is caught below.
                            dialog.show(fragmentManager, finalTag)
                        } catch (e: IllegalStateException) {
                            // the dialog is silently not shown
                        }
                    }
                }
            }
        }
    }

    override fun onDialogViewCreated(view: View) {
        view.findViewById<MaterialButton>(R.id.dialogConfirmBtnYes).setOnClickListener(
            ConfirmButtonListener(R.id.dialogConfirmBtnYes, this@ConfirmDialog)
        )
        view.findViewById<MaterialButton>(R.id.dialogConfirmBtnNo).setOnClickListener(
            ConfirmButtonListener(R.id.dialogConfirmBtnNo, this@ConfirmDialog)
        )
        yesText?.let {
            view.findViewById<MaterialButton>(R.id.dialogConfirmBtnYes).text = it
        }

        noText?.let {
            view.findViewById<MaterialButton>(R.id.dialogConfirmBtnNo).text = it
        }

        // The No button is shown only when onNoClick is non-null; show defaults it to an empty
        // lambda, so callers must pass null to hide it.
        view.findViewById<MaterialButton>(R.id.dialogConfirmBtnNo).setGone(onNoClick == null)
        view.findViewById<TextView>(R.id.dialogConfirmTitle).text = this@ConfirmDialog.title
        // Title and content are each passed to setGone with true when they are null, so an empty
        // layout slot only appears for text that was given.
        view.findViewById<TextView>(R.id.dialogConfirmTitle).setGone(this@ConfirmDialog.title == null)
        view.findViewById<TextView>(R.id.dialogConfirmContent).text = this@ConfirmDialog.content
        view.findViewById<TextView>(R.id.dialogConfirmContent).setGone(this@ConfirmDialog.content == null)

        // The icon is only made visible and set for a non-zero resource id.
        if (iconRes!=0){
            view.findViewById<ImageView>(R.id.dialogIcon).apply {
                setGone(false)
                setImageResource(iconRes)
            }
        }

        view.findViewById<MaterialCheckBox>(R.id.checkBox).setGone(showCheckBox.not())

        // The checkbox state is written straight to settings on every toggle, not on confirm.
        if (showCheckBox) {
            view.findViewById<MaterialCheckBox>(R.id.checkBox).setOnCheckedChangeListener { _, checked ->
                storage.setRepeatAskViewDownloadedWall(checked)
            }
        }
    }

    override fun onViewDestroyed() {
    }

    /**
     * Back presses follow the same flag that makes the buttons dismiss the dialog.
     */
    override val isBackPressAllowed: Boolean get() {
        return dismissOnAction
    }

    /**
     * The dismiss callback runs here, before onDetach clears it, for every way the dialog goes
     * away.
     */
    override fun onDestroy() {
        onDismissCallback?.invoke()
        super.onDestroy()
    }

    class ConfirmButtonListener(private val id: Int, private val confirmDialog: ConfirmDialog) :
        View.OnClickListener {
        /**
         * The listener is selected by the view id it was built with, not by the clicked view.
         */
        override fun onClick(view: View) {
            view.apply {
                when (id) {
                    R.id.dialogConfirmBtnYes -> {
                        confirmDialog.onYesClick?.invoke()
                        if (confirmDialog.dismissOnAction) {
                            // Dismissing with state loss lets a click close the dialog even after
                            // the host saved its state.
                            confirmDialog.dismissAllowingStateLoss()
                        }
                    }
                    R.id.dialogConfirmBtnNo -> {
                        confirmDialog.onNoClick?.invoke()
                        if (confirmDialog.dismissOnAction) {
                            confirmDialog.dismissAllowingStateLoss()
                        }
                    } else -> throw NullPointerException()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        // Dropping the lambdas keeps them from holding references to the caller after the fragment
        // is gone.
        onDismissCallback = null
        onYesClick = null
        onNoClick = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Set fixed width, height wraps content
        val width =(ScreenInfo.displayMetrics.widthPixels *0.8 ).toInt()

        // Apply the dialog layout with specified width and height
        setDialogLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
