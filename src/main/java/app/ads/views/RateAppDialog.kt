/*
 * Asks the user whether they like the app and routes the answer. The message is built as HTML with
 * the app name in bold and shown in a text view. A Like click opens a thanks dialog, and either
 * click logs an event and closes this dialog. onStart sizes the window relative to the screen.
 */
package app.ads.views

import android.view.View
import android.widget.TextView
import app.config.ScreenInfo
import app.ui.dialog.BaseDialogFragment
import app.util.ViewUtils
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.services.log.RateAppEvent
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.google.android.material.button.MaterialButton
import java.util.Locale

class RateAppDialog : BaseDialogFragment() {
    override val layoutRes get() = R.layout.dialog_invite_rate_app
    override val dimAmount get() = 0.7f
    override val isCancelableOnTouchOutside get() = true

    override fun onViewDestroyed() {
    }

    override fun onDialogViewCreated(view: View) {
        // The name is passed as a format argument, so the bold tags land inside the localized
        // sentence.
        val appName = "<b>${resources.getString(R.string.app_name)}</b>"

        val message = resources.getString(R.string.dialog_invite_rate_title, appName)
            .replace("\n", "<br/>")

        view.findViewById<TextView>(R.id.txtInviteMsg).text =
            ViewUtils.fromHtml(message)

        view.findViewById<TextView>(R.id.btnLikeInvite).setOnClickListener(RateAppButtonListener(R.id.btnLikeInvite, this))
        view.findViewById<MaterialButton>(R.id.btnDislikeInvite).apply {
            setOnClickListener(RateAppButtonListener(R.id.btnDislikeInvite, this@RateAppDialog))

            // The Dislike label is shown with only its first letter in upper case, for example
            // "NOT NOW" becomes "Not now".
            text = text.toString().let {
                it.substring(0, 1).uppercase(Locale.getDefault()) + it.substring(1).lowercase(Locale.getDefault())
            }
        }
    }

    class RateAppButtonListener(val id: Int, val rateAppDialog: RateAppDialog) : View.OnClickListener {
        override fun onClick(view: View) {
            view.apply {
                when (id) {
                    R.id.btnLikeInvite -> {
                        // The thanks dialog goes on the activity's fragment manager, so dismissing
                        // this dialog right after does not remove it.
                        rateAppDialog.requireActivity().supportFragmentManager.let {
                            RateAppThanksDialog().show(it, RateAppThanksDialog::class.java.name)
                        }

                        TrackingHelper.recordEvent(RateAppEvent.ClickedLike)
                        rateAppDialog.dismiss()
                    }

                    R.id.btnDislikeInvite -> {
                        TrackingHelper.recordEvent(RateAppEvent.ClickedDislike)

                        rateAppDialog.dismiss()
                    }


                    else -> throw NullPointerException()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Set fixed width and height
        val width = (ScreenInfo.displayMetrics.widthPixels * 0.86).toInt()
        val height = (ScreenInfo.displayMetrics.heightPixels * 0.65).toInt()

        // Apply the dialog layout with specified width and height
        setDialogLayout(width, height)
    }
}
