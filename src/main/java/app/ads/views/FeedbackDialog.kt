/*
 * Shows a feedback form with checkbox reasons and two free-text fields, and the submit button does
 * all the work. Submitting first opens at most one follow-up dialog, picked by which checkboxes
 * are ticked. It then builds a Feedback body from the ticked reasons, typed text, device details
 * and stored user data, and posts it as JSON. Last, it marks the shared MainViewModel as rated and
 * dismisses itself. The constructor's rating and the caller-set source are the only per-instance
 * inputs to the body.
 */
package app.ads.views

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import app.config.ScreenInfo
import app.main.callbacks.ResultPostLogger
import app.network.HttpRequest
import app.network.NetworkRuntime
import app.network.core.NetworkCore
import app.config.AppConfig
import app.network.ApiEndpoints
import app.ui.dialog.BaseDialogFragment
import app.ui.search.SearchFragment
import app.util.ViewUtils
import app.util.tag
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.data.model.Feedback
import com.dravinor.hdvideo.wallpapers.services.log.DataEvent
import com.dravinor.hdvideo.wallpapers.services.log.RateAppEvent
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity
import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.gson.Gson
import java.text.DecimalFormat

class FeedbackDialog(justRated: Int = 0) : BaseDialogFragment() {

    private var widthRatio: Float = 0.7f
    private var layoutId: Int = R.layout.dialog_feedback
    /**
     * Holds the constructor's rating, which is 0 when none is given; the init block copies it
     * here.
     */
    private var justRated = 0

    /**
     * Which form this is, sent as the feedback's type: null for the rating's form, "nocontent"
     * or "hard" for the follow-up forms.
     */
    var source: String? = null

    /**
     * Assigned in onDialogViewCreated, so the submit click that reads it must come after view
     * creation.
     */
    lateinit var editText: EditText


    /**
     * The star rating passed in is kept and sent as the feedback's star value, and it is also
     * passed to the "hard" follow-up form.
     */
    init {
        this.justRated = justRated
    }


    override val layoutRes: Int get() {
        return layoutId
    }


    /**
     * Returns the 0.7 held in widthRatio as the dialog's dim amount.
     */
    override val dimAmount: Float get() {
        return widthRatio
    }

    override fun onViewDestroyed() {

    }

    /**
     * With this false, a tap outside keeps the form open, so only the close button or submit
     * dismisses it.
     */
    override val isCancelableOnTouchOutside: Boolean get() {
        return false
    }

    override fun onDialogViewCreated(view: View) {

        editText = view.findViewById<AppCompatEditText>(R.id.editText)

        // Ticking checkBox3 or checkBox4 enables their matching text field, and unticking disables
        // it; see ToggleListener.
        view.findViewById<MaterialCheckBox>(R.id.checkBox3)
            .setOnCheckedChangeListener(ToggleListener(0, view))


        view.findViewById<MaterialCheckBox>(R.id.checkBox4)
            .setOnCheckedChangeListener(ToggleListener(1, view))

        val rateButton = view.findViewById<MaterialButton>(R.id.ratingButton)


        // The follow-up checks run in a fixed order: checkBox2 wins over checkBox3, which wins
        // over checkBox4, so only one extra dialog opens. The feedback below is built and posted
        // whatever is ticked, even when none is.
        rateButton.setOnClickListener {

            val checkBox2: MaterialCheckBox = view.findViewById<MaterialCheckBox>(R.id.checkBox2)!!
            if (checkBox2.isChecked) {
                TrackingHelper.recordEventOnlyFirebase(DataEvent.E2FeedbackNoContent)
                // Sends the search and premium flags as 1 or 0.
                TPMetricsLoggerHelper.recordFeedbackNoContent(
                    if (SearchFragment.searchPerformed) 1 else 0,
                    if (App.instance.localStorage.isPremium) 1 else 0
                )
                NoContentFeedbackDialog().show(
                    requireActivity().supportFragmentManager,
                    NoContentFeedbackDialog::class.tag
                )
            } else {
                val checkBox3: MaterialCheckBox = view.findViewById<MaterialCheckBox>(R.id.checkBox3)!!
                if (checkBox3.isChecked) {
                    TrackingHelper.recordEventOnlyFirebase(DataEvent.E2FeedbackHard)
                    // The new form carries the same rating but tags itself "hard"; the body sent
                    // below still uses this instance's own source.
                    FeedbackDialog(justRated).also { it.source = "hard" }.show(
                        requireActivity().supportFragmentManager,
                        FeedbackDialog::class.tag
                    )
                } else {
                    val checkBox4: MaterialCheckBox = view.findViewById<MaterialCheckBox>(R.id.checkBox4)!!
                    if (checkBox4.isChecked) {
                        ThankDialog().show(requireActivity().supportFragmentManager, ThankDialog::class.tag)
                    }
                }
            }

            // Requires the host activity to be MainActivity; any other host fails this cast.
            val vm = (requireActivity() as MainActivity).getViewModel() as MainViewModel
            val body = Feedback().let { body ->
                val appName = getString(R.string.app_name)
                body.setAppId(AppConfig.appId)
                    .setType(source)
                    .setCountry(ApiEndpoints.country)
                    .setMobileId(AppConfig.mobileId)
                    .setContent(
                        resources.getString(
                            R.string.feedback_form,
                            appName,
                            (dialogView?.let {
                                // mapOf keeps insertion order, and filterKeys keeps it too, so
                                // labels come out in this listed order, not in checkbox id order.
                                mapOf(
                                    it.findViewById<MaterialCheckBox>(R.id.checkBox1) to "1_Khong_thich_giao_dien",
                                    it.findViewById<MaterialCheckBox>(R.id.checkBox3) to "2_Kho_su_dung",
                                    it.findViewById<MaterialCheckBox>(R.id.checkBox5) to "3_Ban_dich_khong_tot",
                                    it.findViewById<MaterialCheckBox>(R.id.checkBox2) to "4_Khong_tim_thay_content",
                                    it.findViewById<MaterialCheckBox>(R.id.checkBox4) to "5_Khong_co_tinh_nang_mong_muon",
                                )
                            }?.filterKeys {
                                it.isChecked
                            }?.entries?.fold("") { t, v ->
                                // the "missing feature" option also carries the text typed for it
                                val value = if (v.key.id == R.id.checkBox4) {
                                    v.value +
                                        "\n" +
                                        getString(R.string.default_feedback_2) +
                                        ":" +
                                        dialogView?.let { dv ->
                                            dv.findViewById<AppCompatEditText>(R.id.noFeaturesExt).text.toString()
                                        }
                                } else {
                                    v.value
                                }
                                // Each ticked label is prefixed with a newline. For example,
                                // ticking checkBox1 and checkBox5 gives "\n" + first label + "\n"
                                // + third label. With nothing ticked, or no dialogView, the result
                                // is "".
                                t + "\n" + value
                            } ?: "").let {
                                // The "others" text is appended straight after the last label,
                                // with no newline before it, and only when editText is non-empty.
                                if (editText.text.isNullOrEmpty()) {
                                    it
                                } else {
                                    it +
                                        getString(R.string.dialog_feedback_app_others) +
                                        ":" +
                                        editText.text.toString()
                                }
                            }
                        )
                    )
                    .setDeviceInfo(
                        run {
                            // Available memory is read from a fresh MemoryInfo filled by
                            // getMemoryInfo; both values are byte counts passed to formatSize.
                            val activityManager =
                                requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                            val memoryInfo = ActivityManager.MemoryInfo()
                            activityManager.getMemoryInfo(memoryInfo)
                            val totalMemory: Long = memoryInfo.totalMem
                            val freeMemory: Long = memoryInfo.availMem
                            "\nVERSION.RELEASE : ${Build.VERSION.RELEASE}" +
                                "\nVERSION.SDK.NUMBER : ${Build.VERSION.SDK_INT}" +
                                "\nCPU : ${
                                    Build.SUPPORTED_ABIS.reduce { joined, abi ->
                                        "$joined;$abi"
                                    }
                                }" +
                                "\nHardware : ${Build.HARDWARE}" +
                                "\nModel : ${Build.MODEL}" +
                                "\nManufacturer : ${Build.MANUFACTURER}" +
                                "\nScreen size : ${ScreenInfo.getScreenWidth()}x${ScreenInfo.getScreenHeight()}" +
                                "\nScreen density : ${ScreenInfo.displayMetrics.density}" +
                                "\nTotal memory : ${formatSize(totalMemory)}" +
                                "\nFree memory : ${formatSize(freeMemory)}" +
                                "\nTotal internal storage : ${
                                    with(StatFs(Environment.getDataDirectory().path)) {
                                        val blockSize = blockSizeLong
                                        val totalBlocks = blockCountLong
                                        formatSize(blockSize * totalBlocks)
                                    }
                                }" +
                                "\nFree internal storage : ${
                                    with(StatFs(Environment.getDataDirectory().path)) {
                                        val blockSize = blockSizeLong
                                        val availableBlocks = availableBlocksLong
                                        formatSize(blockSize * availableBlocks)
                                    }
                                }"
                        }
                    )
                    .setEmail(
                        App.instance.localStorage.email
                    )
                    .setFCMToken(
                        App.instance.localStorage.fcmToken
                    )
                    .setStar(
                        justRated
                    )
            }

            // The versioned path comes from formatting ApiEndpoints.urlFormat with the app's
            // version name and is appended to the base URL.
            val url = "${ApiEndpoints.baseUrl}${
                String.format(
                    ApiEndpoints.urlFormat,
                    AppConfig.versionName(App.instance),
                )
            }"
            val json = Gson().toJson(body)
            val callback = ResultPostLogger()
            val networkCore: NetworkCore = NetworkRuntime.core
            // An empty JSON string logs "nok" to the callback and sends nothing; the rated flag
            // and event below still run.
            if (TextUtils.isEmpty(json)) {
                callback.logResult("nok")
            } else {
                val request = HttpRequest(null)
                request.callback = callback
                val contentType = "application/json; charset=UTF-8"
                request.url = url
                request.body = json
                // The fallback to text/plain applies only to an empty value, and contentType is
                // set just above, so the JSON type is what gets set.
                request.contentType = if (TextUtils.isEmpty(contentType)) "text/plain" else contentType
                // The request is handed to NetworkRuntime.executor with the ResultPostLogger as
                // its callback; this handler does not read a response.
                NetworkRuntime.executor.submit(request)
            }
            // This is set after the post is queued, not after it completes, so observers see rated
            // even if sending fails.
            vm.rated.value = true
            TrackingHelper.recordEvent(RateAppEvent.SubmitFeedback)
            dismiss()
        }

        val clsButton = view.findViewById<MaterialButton>(R.id.closeButton)
        clsButton.setOnClickListener {
            dismiss()
        }

    }

    /**
     * Enables or disables one text field to match its checkbox: index 0 drives editText from
     * checkBox3, and index 1 drives noFeaturesExt from checkBox4. Only 0 and 1 are passed in, and
     * any other index throws.
     */
    private class ToggleListener(val index: Int, val view: View) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
            when (index) {
                0 -> {
                    ViewUtils.setActive(view.findViewById<AppCompatEditText>(R.id.editText), isChecked)
                }

                1 -> {
                    ViewUtils.setActive(view.findViewById<AppCompatEditText>(R.id.noFeaturesExt), isChecked)
                }

                else -> throw NullPointerException()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }


    override fun onStart() {
        super.onStart()
        // Sizes the window to 80% of screen width with height fitted to content. Multiplying
        // before dividing keeps the integer math correct: 1080 * 80 / 100 = 864, whereas 80 / 100
        // alone would be 0.
        setDialogLayout(ScreenInfo.getScreenWidth() * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Picks the largest unit whose value is strictly above 1 and prints at most two decimals, with
     * the separator taken from the default locale. For example, 1536 gives kb 1.5 and mb under 1,
     * so "1.5 KB". Exactly 1024 gives kb 1, which is not above 1, so "1024 Bytes".
     */
    fun formatSize(size: Long): String {
        val formatter = DecimalFormat("#.##")
        val kb = size.toDouble() / 1024
        val mb = size.toDouble() / (1024 * 1024)
        val gb = size.toDouble() / (1024 * 1024 * 1024)
        // The L literal makes the product a Long. 1024^4 is about 1.1e12, which overflows Int,
        // whereas the GB divisor 1073741824 still fits.
        val tb = size.toDouble() / (1024 * 1024 * 1024 * 1024L)
        return when {
            tb > 1 -> "${formatter.format(tb)} TB"
            gb > 1 -> "${formatter.format(gb)} GB"
            mb > 1 -> "${formatter.format(mb)} MB"
            kb > 1 -> "${formatter.format(kb)} KB"
            else -> "${formatter.format(size)} Bytes"
        }
    }
}
