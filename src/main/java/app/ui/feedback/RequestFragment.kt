/*
 * Shows a form with e-mail, subject and detail fields and checks the first two as the user types.
 * Each TextWatcher sets or clears its field's error, and the submit path reads those errors again
 * before anything is sent. On submit, a valid form passes all three texts to the view model's
 * requestWallpaper and records a tracking event. Any toast shown through this fragment also runs
 * the back-press handling.
 */
package app.ui.feedback

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.EditText
import app.core.display.Statusbar
import app.databinding.FragmentRequestBinding
import app.ui.callback.action.BackPressHost
import app.util.ViewUtils
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.services.log.FirebaseAnalyticHelper
import com.dravinor.hdvideo.wallpapers.services.log.SettingEvent
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.dravinor.hdvideo.wallpapers.ui.request.RequestViewModel
import com.google.android.material.textfield.TextInputLayout

class RequestFragment : FragmentHiltFragment<FragmentRequestBinding, RequestViewModel>() {

    private lateinit var inputs: List<EditText>
    /**
     * Sent as the "fromui" parameter of the tracking event recorded on a successful submit.
     */
    private var source = "menu"

    override val layoutRes = R.layout.fragment_request

    override fun onViewReady(view: View) {
        // Makes the app bar tall enough for the status bar plus the header. For example, a 24 px
        // status bar and a 56 px header give an 80 px bar.
        dataBinding.appBarLayout.layoutParams.height = Statusbar.height() + resources
                .getDimensionPixelOffset(R.dimen.height_header)

        // The `!!` throws if any of these TextInputLayouts has no EditText.
        inputs =
            listOf(binding.emailEDT.editText!!, binding.subjectEDT.editText!!, binding.detailedInfoEDT.editText!!)
        // One listener class serves both buttons. The index constant picks which branch onClick
        // runs.
        binding.submitButton.setOnClickListener(RequestClickListener(BUTTON_SUBMIT, this))
        binding.backButton.setOnClickListener(RequestClickListener(BUTTON_BACK, this))

        // An empty e-mail shows no error; a non-empty one must be a valid address.
        binding.emailEDT.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.emailEDT.error = if (ViewUtils.isEmptyText(s.toString())) {
                    null
                } else if (!ViewUtils.isEmptyText(s.toString())) {
                    if (!Patterns.EMAIL_ADDRESS.matcher(s).matches()) getString(R.string.enter_email_error_message)
                    else null
                } else null
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.subjectEDT.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires only on edits, so an untouched subject has no error until the field is
                // typed into and cleared, or until submit runs.
                binding.subjectEDT.error = if (ViewUtils.isEmptyText(s.toString())) {
                    getString(R.string.enter_subject_error_message)
                } else null
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // A non-empty draft is put into the e-mail field, and focus then moves to the subject
        // field.
        val draftText = viewModel.draftText
        val focusTarget: TextInputLayout = if (draftText.isEmpty()) {
            binding.emailEDT
        } else {
            binding.emailEDT.editText!!.setText(draftText)
            binding.subjectEDT
        }
        focusTarget.editText!!.requestFocus()
        // Tapping the scroll area or the app bar dismisses the keyboard.
        ViewUtils.setOnClickListeners(binding.scrollView, binding.appBarLayout) {
            hideKeyboard()
        }

        // Runs 300 ms later. The safe cast skips showing the keyboard when the activity is not a
        // BackPressHost.
        postDelayedAction({
            (lifecycleActivity as? BackPressHost)?.showKeyboard(null)
            FirebaseAnalyticHelper.recordScreen(lifecycleActivity, "RequestFragment")
        }, 300)
    }

    /**
     * Hides the keyboard before delegating, so it does not stay open after the screen is left.
     */
    override fun handleBackPressed(): Boolean {
        hideKeyboard()
        return super.handleBackPressed()
    }

    companion object {
        private const val DEFAULT_ID = 0
        private const val BUTTON_SUBMIT = 0
        private const val BUTTON_BACK = 1
    }

    override fun onViewDestroyed() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Keeps a reference to the fragment so it can read its binding and view model.
     */
    class RequestClickListener(private val index: Int, private val fragment: RequestFragment) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (index) {
                BUTTON_SUBMIT -> {
                    // The form is valid only if neither field shows an error and both e-mail and
                    // subject are non-empty. The detail field is optional.
                    val isValid = fragment.binding.emailEDT.error == null
                            && !ViewUtils.isEmptyText(fragment.binding.emailEDT.editText?.text.toString())
                            && !ViewUtils.isEmptyText(fragment.binding.subjectEDT.editText?.text.toString())
                            && fragment.binding.subjectEDT.error == null

                    if (!isValid) {
                        // Only fills in the empty-field message where no error is already shown.
                        // For example, an e-mail of "abc" keeps its format error.
                        if (fragment.binding.emailEDT.error == null) {
                            fragment.binding.emailEDT.run {
                                if (ViewUtils.isEmptyText(editText?.text.toString())) {
                                    error = fragment.getString(R.string.enter_email_error_message)
                                }
                            }
                        }
                        if (fragment.binding.subjectEDT.error == null) {
                            fragment.binding.subjectEDT.run {
                                if (ViewUtils.isEmptyText(editText?.text.toString())) {
                                    error = fragment.getString(R.string.enter_subject_error_message)
                                }
                            }
                        }

                        return
                    }

                    // Sends the text of all three fields, including an empty detail.
                    fragment.viewModel.requestWallpaper(
                        fragment.binding.emailEDT
                            .editText?.text.toString(),
                        fragment.binding.subjectEDT
                            .editText?.text.toString(),
                        fragment.binding.detailedInfoEDT
                            .editText?.text.toString()
                    )

                    TrackingHelper.recordEvent(SettingEvent.RequestNewWallpaper, "fromui" to fragment.source)
                }
                BUTTON_BACK -> fragment.handleBackPressed()
                else -> throw NullPointerException()
            }
        }

    }

    /**
     * Every toast shown through this fragment is followed by back-press handling, which hides the
     * keyboard and leaves the screen.
     */
    override fun showToast(resId: Int) {
        super.showToast(resId)
        handleBackPressed()
    }

}
