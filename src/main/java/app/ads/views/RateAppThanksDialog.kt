/*
 * Shows a star-rating prompt whose rate button stays disabled until a star is tapped. Tapping a
 * star restyles the message with a status string, a colour and an emoticon, all taken from
 * parallel arrays at index stars minus one. The rate button branches on the rating, records
 * tracking events, stores the rating count and dismisses. Width is fixed at 85% of the screen in
 * `onStart` and again after the first layout pass. The injected `storage` must be present before
 * the rate button is clicked.
 */
package app.ads.views

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.config.ScreenInfo
import app.util.tagName
import app.settings.SettingsStore
import app.text.TextBuilderHelper
import app.util.ViewUtils
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.services.log.RateAppEvent
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.dravinor.hdvideo.wallpapers.ui.custom.RatingBar
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

class RateAppThanksDialog : BaseInjectedDialog() {

    @Inject
    lateinit var storage: SettingsStore

    /**
     * For a 1080px-wide screen this gives 1080 * 0.85 = 918px.
     */
    private val widthPx = (ScreenInfo.displayMetrics.widthPixels * 0.85).toInt()

    override val layoutRes get() = R.layout.dialog_rating

    override val isCancelableOnTouchOutside get() = true

    override fun onViewDestroyed() {

    }

    override fun onDialogViewCreated(view: View) {
        ratingButton = view.findViewById<MaterialButton>(R.id.ratingButton)
        // `ratingButton` must be assigned first, since `setRatingButtonEnabled` reads the lateinit
        // field; the button is enabled again only in the star callback.
        setRatingButtonEnabled(false)
        ratingButton.setOnClickListener {
            // Fewer than 5 stars opens feedback. Only 5 stars opens RateOnStoreDialog and marks
            // rating as done.
            if (ratingBar.rating < 5) {
                val feedbackDialog = FeedbackDialog(ratingBar.rating)
                feedbackDialog.show(requireActivity().supportFragmentManager, FeedbackDialog::class.tagName)
                TrackingHelper.recordEvent(RateAppEvent.ShowFeedback)
            } else {
                RateOnStoreDialog().show(requireActivity().supportFragmentManager, RateOnStoreDialog::class.tagName)
                storage.isRateAppDone = true
            }
            // Both branches record the rating and store the count, and the dialog is dismissed
            // whichever follow-up dialog was opened.
            TrackingHelper.recordRateAppEvent(RateAppEvent.E2RatePopupRate, ratingBar.rating)
            storage.setCountRatings(ratingBar.rating)
            dismiss()
        }
        view.findViewById<MaterialButton>(R.id.closeButton)
            .setOnClickListener {
                TrackingHelper.recordEvent(RateAppEvent.ClickedNotNow)
                dismiss()
            }

        textView = view.findViewById(R.id.textView)
        // Builds the initial message from two string resources separated by a blank line; the star
        // callback later replaces it.
        textView.text = TextBuilderHelper.toBuilder(
            TextBuilderHelper.withSuffix(
                suffix = "\n\n",
                string = getString(R.string.dialog_rate_msg)
            )
        ).append(getString(R.string.dialog_rate_msg_2)).toString()
        // These params are fetched once and captured by the star callback, which changes their top
        // margin in place.
        val params = textView.layoutParams as ConstraintLayout.LayoutParams

        ratingBar = view.findViewById(R.id.ratingBar)
        // `i` is the tapped star number, and `colorIndex = i - 1` indexes all three arrays; for
        // example, 3 stars gives index 2, which selects `rate_just_ok_status`, `colorOK` and the
        // third emoticon. A value outside 1..5 throws ArrayIndexOutOfBoundsException.
        ratingBar.onClickedStar = { i ->
            val colorIndex = i - 1
            textView.gravity = Gravity.CENTER
            params.topMargin = ViewUtils.dpToPx(24f)
            textView.textSize = 32f
            textView.setTextColor(ContextCompat.getColor(requireContext(), colorTints.get(colorIndex)))
            textView.setText(ratingStatusStrings[colorIndex])
            view.findViewById<ImageView>(R.id.rateEmoticon).apply {
                visibility = View.VISIBLE
                // Passing null as the theme loads the drawable without theme attributes.
                setImageDrawable(resources.getDrawable(emoticonIcons[colorIndex], null))
            }
            setRatingButtonEnabled(true)
        }

        // The listener unregisters itself on its first call, so this resize happens once, after
        // the first layout pass.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                setDialogLayout(
                    width = widthPx,
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        setDialogLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun setRatingButtonEnabled(value: Boolean) {
        ratingButton.isEnabled = value
        // Half alpha is the only visual sign that the button is disabled besides `isEnabled`.
        ratingButton.alpha = if (value) 1f else .5f
    }

    /**
     * These are assigned in `onDialogViewCreated`; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var textView: TextView
    private lateinit var ratingBar: RatingBar
    private lateinit var ratingButton: Button

    /**
     * This array is parallel to `emoticonIcons` and `colorTints`, so all three must keep exactly
     * five entries in star order.
     */
    private val ratingStatusStrings = arrayOf(
        R.string.rate_hate_status, R.string.rate_dislike_status,
        R.string.rate_just_ok_status, R.string.rate_like_status,
        R.string.rate_very_like_status
    )

    // Drawable resource ids of the emoticons, one per star count
    private val emoticonIcons = arrayOf(
        2131230990,
        2131230945,
        2131231114,
        2131231065,
        2131231066
    )

    /**
     * Stars 1 and 2 share `colorLike`, and stars 4 and 5 share `colorVeryNice`.
     */
    private val colorTints = arrayOf(
        R.color.colorLike,
        R.color.colorLike,
        R.color.colorOK,
        R.color.colorVeryNice,
        R.color.colorVeryNice
    )

}
