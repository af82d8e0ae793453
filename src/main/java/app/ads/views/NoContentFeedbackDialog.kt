/*
 * Shows a dialog for when no content was found, offering feedback or skip. Submit opens a
 * FeedbackDialog tagged with source "nocontent" and closes this one. When
 * SearchFragment.searchPerformed is false, the instruction text gets a clickable trailing link
 * that switches MainActivity to another tab. When it is true, that text is hidden.
 */
package app.ads.views

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import app.config.ScreenInfo
import app.ui.dialog.BaseDialogFragment
import app.ads.views.FeedbackDialog
import app.ui.search.SearchFragment
import app.util.setGone
import app.util.showDialog
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity
import com.google.android.material.button.MaterialButton

class NoContentFeedbackDialog : BaseDialogFragment() {

    override val layoutRes: Int
        get() = R.layout.dialog_instruction

    override fun onDialogViewCreated(view: View) {
        view.findViewById<MaterialButton>(R.id.btnSubmit).setOnClickListener {
            showDialog(
                this@NoContentFeedbackDialog,
                FeedbackDialog().also { it.source = "nocontent" },
            )
            dismiss()
        }

        view.findViewById<MaterialButton>(R.id.btnSkip).setOnClickListener {
            dismiss()
        }

        // The flag is read once, when the view is created.
        val provided = SearchFragment.searchPerformed
        if(!provided) {
            val messageBuilder = SpannableStringBuilder()
            messageBuilder.append(getString(R.string.search_instruction))
            messageBuilder.append(" ")
            // The link covers only the appended here text. If the instruction is 20 characters,
            // the space brings the length to 21, and the span runs from 21 to the end.
            val linkStart = messageBuilder.length
            messageBuilder.append(getString(R.string.here))
            messageBuilder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val activity = activity
                        // Outside MainActivity, the tap only dismisses the dialog.
                        if(activity is MainActivity) {
                            activity.moveToSearchScreenFromOutSide = true
                            activity.selectTab(2)
                        }
                        dismiss()
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#f3602e")
                        ds.isUnderlineText = true
                    }
                },
                linkStart,
                messageBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.findViewById<TextView>(R.id.tvInstructionSearch).let {
                it.text = messageBuilder
                // LinkMovementMethod is what lets a ClickableSpan in a TextView receive taps.
                it.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        // Runs in both cases, and hides the text when a search was performed.
        setGone(view.findViewById<TextView>(R.id.tvInstructionSearch), provided)
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // 90% of the screen width, for example 972px on a 1080px screen.
        setDialogLayout(ScreenInfo.getScreenWidth() * 90 / 100, WRAP_CONTENT)
    }
}
