/*
 * Builds a fragment-hosted dialog from a subclass's layout resource and routes its back presses
 * and outside taps through the fragment. onCreateDialog creates a KeyboardDismissDialog, inflates
 * layoutRes and sizes the window to wrap content, with a transparent background and the subclass's
 * dimAmount. It then hands the view to onDialogViewCreated. The dialog asks onBackPressed whether
 * back may dismiss it. On touches it receives, it tracks down, move and up events in FocusTracker
 * to hide the keyboard when a tap ends away from a focused EditText. References to the dialog and
 * its view are dropped on detach.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ads.views.BackPressExemptFragment
import app.config.input.FocusTracker
import app.ui.callback.action.BackPressHost
import com.dravinor.hdvideo.wallpapers.App
import kotlin.math.hypot

abstract class BaseDialogFragment : DialogFragment() {
    private var dialog: Dialog? = null
    var dialogView: View? = null
    open val isCancelableOnTouchOutside get() = false
    open val isBackPressAllowed get() = true
    open val dimAmount get() = 0.4f
    @get:LayoutRes
    abstract val layoutRes: Int

    open fun onDialogViewCreated(dialogView: View) {

    }
    open fun onBackPressed(): Boolean {
        // Back dismisses the dialog unless this fragment is a BackPressExemptFragment or does not
        // allow back.
        return this !is BackPressExemptFragment && isBackPressAllowed
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = KeyboardDismissDialog(requireContext(), theme).apply {
            this.onBackPressedCallback = { this@BaseDialogFragment.onBackPressed() }
            this.touchBackEnabled = this@BaseDialogFragment.isCancelableOnTouchOutside
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        try {
            val view: View = dialog.layoutInflater.inflate(layoutRes, null, false)
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside)
            // Kept before the window setup, as setDialogLayout reaches the window through it.
            this@BaseDialogFragment.dialog = dialog

            dialog.window!!.apply {
                setGravity(Gravity.CENTER)
                // Both axes wrap content; subclasses can resize later through setDialogLayout.
                setDialogLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawableResource(android.R.color.transparent)
                setDimAmount(this@BaseDialogFragment.dimAmount)
            }
            this@BaseDialogFragment.dialog = dialog
            this@BaseDialogFragment.dialogView = view
            onDialogViewCreated(view)
        }catch (ex: Exception) {
        }
        return dialog
    }

    class KeyboardDismissDialog(
        context: Context,
        theme: Int
    ) : Dialog(context, theme) {

        /**
         * Returns whether back should dismiss; when the callback is null the result is not true,
         * so back is ignored.
         */
        var onBackPressedCallback: (() -> Boolean)? = null
        var touchBackEnabled: Boolean = false
        override fun onBackPressed() {
            // Only a true result dismisses the dialog, and an owner activity that is a
            // BackPressHost is told its content is shown first.
            if (onBackPressedCallback?.invoke() == true) {
                (ownerActivity as? BackPressHost)?.contentController()?.onContentShown()
                super.onBackPressed()
            }
        }
        // Hides the soft keyboard when a tap lands outside the focused EditText
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // With outside touches enabled, each finger lift also tells a BackPressHost owner that
            // its content is shown.
            if (touchBackEnabled && event.action == MotionEvent.ACTION_UP) {
                (ownerActivity as? BackPressHost)?.contentController()?.onContentShown()
            }
            val currentFocus = currentFocus

            // Masking drops the pointer index bits so that multi-touch events match the plain
            // action constants.
            val action = event.action and MotionEvent.ACTION_MASK
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // Records the raw start point, the focused view and whether the press fell
                    // inside that view's on-screen bounds, all for the matching ACTION_UP.
                    FocusTracker.downX = event.rawX
                    FocusTracker.downY = event.rawY
                    FocusTracker.moved = false
                    if (currentFocus != null) {
                        FocusTracker.focusedView = currentFocus
                        val outRect = Rect()
                        val pos = IntArray(2)
                        currentFocus.getLocationOnScreen(pos)
                        outRect.set(
                            pos[0],
                            pos[1],
                            pos[0] + currentFocus.width,
                            pos[1] + currentFocus.height
                        )
                        FocusTracker.touchInside =
                            outRect.contains(event.rawX.toInt(), event.rawY.toInt())
                    }
                }

                MotionEvent.ACTION_UP -> {
                    val focusedView = FocusTracker.focusedView
                    if (focusedView != null) {
                        if (!FocusTracker.moved && focusedView.context != null) {
                            // If focus is still on the same view, the keyboard hides only when the
                            // press began outside it; if focus moved, it hides only when the new
                            // focus is not an EditText.
                            val condition =
                                if (currentFocus == FocusTracker.focusedView) !FocusTracker.touchInside else (currentFocus !is EditText)

                            if (condition) {
                                (FocusTracker.focusedView as? EditText)?.let {
                                    FocusTracker.focusedView = null
                                    val imm = App.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                    imm.hideSoftInputFromWindow(it.windowToken, 0)
                                    it.clearFocus()
                                }
                            }
                        }
                        // Cleared after every lift so that the next gesture never reuses a stale
                        // view.
                        FocusTracker.focusedView = null
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!FocusTracker.moved) {
                        // Travel over 6 px counts as a drag: from (100,100) to (104,105) is about
                        // 6.4, so moved becomes true. The next move then forgets the focused view,
                        // and the keyboard stays up.
                        FocusTracker.moved = hypot(
                            FocusTracker.downX.toDouble() - event.rawX,
                            FocusTracker.downY.toDouble() - event.rawY
                        ) > 6.0
                    } else {
                        FocusTracker.focusedView = null
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled gesture forgets the view, so no keyboard hiding follows.
                    FocusTracker.focusedView = null
                }
            }

            return super.onTouchEvent(event)
        }
    }
    protected open fun onViewDestroyed() {

    }
    fun setDialogLayout(width: Int, height: Int) {
        dialog?.window?.setLayout(width, height)
    }
    override fun show(manager: FragmentManager, tag: String?) {
        // Once the manager has saved its state, FragmentManager rejects new commits, so the call
        // is skipped.
        if (manager.isDestroyed || manager.isStateSaved) {
            return
        }
        try {
            super.show(manager, tag)
        }catch (ex : Exception){
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }
    override fun onDetach() {
        // Drops the dialog and its view so the detached fragment no longer holds them.
        dialog = null
        super.onDetach()
        dialogView = null
    }
}
