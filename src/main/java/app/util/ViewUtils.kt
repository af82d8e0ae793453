/*
 * Gathers stateless helpers that screens call directly: dp and pixel conversion against the system
 * display density, visibility and margin changes, outline clipping, the status bar, permission
 * checks, text and asset reading, and building the Retrofit client and its API service. The
 * fragment helpers first resolve a Navigation, either the activity's when it is a BackPressHost or
 * a BaseFragment's own, then add or remove screens through it. When neither is found they do
 * nothing or return false. showLoading avoids duplicates by looking up LOADING_TAG in the
 * activity's fragment manager. createApiService takes the Retrofit that createRetrofit returns.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Outline
import android.os.Build
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.network.ApiEndpoints
import app.network.fallback.ApiService
import app.ui.backpress.BaseFragment
import app.ui.callback.Navigation
import app.ui.callback.action.BackPressHost
import app.ui.dialog.ProgressDialogFragment
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.security.MessageDigest
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * UI, text, file and network helpers. Sizes in dp convert with the device density; margins and
 * radii are given in dp.
 */
object ViewUtils {

    /**
     * Tag of the loading dialog that showLoading adds to the activity's fragment manager.
     */
    const val LOADING_TAG = "loading_dialog"

    /**
     * Read on every use from the system resources rather than from a context, so it is the
     * display's density; at density 2.75, 16 dp is 44 px.
     */
    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    /**
     * Rounds to the nearest pixel, and ties go up: at density 1.5, 3 dp is 4.5 and becomes 5.
     * Small values can become 0, e.g. 0.3 dp at density 1.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * density).roundToInt()

    /**
     * Delegates to dpToPx, so it shares its rounding.
     */
    @JvmStatic
    fun dpToPxInt(dp: Float): Int = dpToPx(dp)

    /**
     * Another name for dpToPx with the same rounding.
     */
    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp)

    /**
     * Plain division with no rounding, so pxToDp(dpToPx(x)) can differ from x by up to 0.5 /
     * density dp.
     */
    @JvmStatic
    fun pxToDp(px: Int): Float = px / density

    /**
     * Returns dp for a pixel count, the same value as pxToDp.
     */
    @JvmStatic
    fun px(px: Int): Float = pxToDp(px)

    /**
     * The reading that matches setGone: true when the view is not VISIBLE.
     */
    @JvmStatic
    fun isHidden(view: View): Boolean = view.visibility != View.VISIBLE

    /**
     * true makes the view INVISIBLE, so it keeps its space, and false VISIBLE.
     */
    @JvmStatic
    fun setHidden(view: View?, hidden: Boolean) {
        // A null view is ignored, so callers can pass a view that may be missing.
        view?.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    /**
     * true makes the view GONE and false VISIBLE.
     */
    @JvmStatic
    fun setGone(view: View?, gone: Boolean) {
        // Unlike INVISIBLE in setHidden, GONE gives up the view's space, so its siblings move into
        // it.
        view?.visibility = if (gone) View.GONE else View.VISIBLE
    }

    /**
     * Sets the given margins, in dp; a null one keeps its value. Does nothing when the layout
     * params have no margins.
     */
    @JvmStatic
    fun setMargins(view: View, left: Float? = null, top: Float? = null, right: Float? = null, bottom: Float? = null) {
        // Only MarginLayoutParams hold margins; null layout params also fail the safe cast and
        // return here.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        left?.let { params.leftMargin = dpToPx(it) }
        top?.let { params.topMargin = dpToPx(it) }
        right?.let { params.rightMargin = dpToPx(it) }
        bottom?.let { params.bottomMargin = dpToPx(it) }
        // Reassigning the params requests a new layout, which the field writes above do not do on
        // their own.
        view.layoutParams = params
    }

    @JvmStatic
    fun updateMargins(view: View, left: Float? = null, top: Float? = null, right: Float? = null, bottom: Float? = null) {
        // Same as setMargins: only the sides passed as non-null change.
        setMargins(view, left, top, right, bottom)
    }

    /**
     * Clips the view to a rounded rectangle. The top and bottom corners take [top] and [bottom]
     * when given, otherwise [radius]; all in dp. An outline has one radius, so when both sides are
     * rounded the smaller one is used. A given [elevation], in dp, is set too.
     */
    @JvmStatic
    fun setCornerRadii(view: View, top: Float? = null, bottom: Float? = null, radius: Float = 0f, elevation: Float? = null) {
        // A side left null falls back to radius. With radius 8, top 12 and density 2, topRadius is
        // 24 px and bottomRadius 16 px, so the else branch below rounds all four corners at 16 px.
        val topRadius = dpToPx(top ?: radius).toFloat()
        val bottomRadius = dpToPx(bottom ?: radius).toFloat()
        // The provider reads the view's width and height on every outline pass, so it follows
        // later size changes without being set again.
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // When both radii are 0 the first branch is taken, with radius 0, which gives a
                // plain rectangle.
                when {
                    // Square corners on one side: the rectangle reaches past that edge by the
                    // radius, so only the other side's corners are rounded.
                    bottomRadius == 0f -> outline.setRoundRect(0, 0, view.width, view.height + topRadius.toInt(), topRadius)
                    // Square top: the rectangle starts bottomRadius above the view. With
                    // bottomRadius 16 px it spans from y = -16 to the view's height, so its
                    // rounded top corners fall outside the view.
                    topRadius == 0f -> outline.setRoundRect(0, -bottomRadius.toInt(), view.width, view.height, bottomRadius)
                    else -> outline.setRoundRect(0, 0, view.width, view.height, min(topRadius, bottomRadius))
                }
            }
        }
        // Without clipToOutline the outline only shapes the shadow; with it the content is cut to
        // the rounded shape.
        view.clipToOutline = true
        // Converted from dp like the radii; null leaves the current elevation untouched.
        elevation?.let { view.elevation = dpToPx(it).toFloat() }
    }

    /**
     * The activity's navigation, or with a [containerId] the host's own one.
     */
    private fun navigationOf(host: Fragment, containerId: Int?): Navigation? =
        if (containerId != null) (host as? BaseFragment)?.getNavigation() else (host.activity as? BackPressHost)?.navigator

    /**
     * Shows [fragment] over the screen through the activity's navigation, or, with a
     * [containerId], in that container of the host's own view.
     */
    @JvmStatic
    fun addFragment(host: Fragment, fragment: Fragment, containerId: Int? = null, tag: String? = null, addToBackStack: Boolean = false, anim: Int = 0, allowStateLoss: Boolean = false) {
        // With a containerId the host must be a BaseFragment, otherwise the activity must be a
        // BackPressHost; if not, nothing happens.
        navigationOf(host, containerId)?.addFragment(fragment, containerId, tag, addToBackStack, anim, allowStateLoss)
    }

    /**
     * Like addFragment, but one screen per tag: a screen already shown under the same tag is
     * closed first.
     */
    @JvmStatic
    fun openFragment(host: Fragment, fragment: Fragment, containerId: Int? = null, tag: String? = null, addToBackStack: Boolean = false, anim: Int = 0, allowStateLoss: Boolean = false) {
        // Without a navigation nothing is removed or added.
        val navigation = navigationOf(host, containerId) ?: return
        if (tag != null) {
            // filter builds a new list before removal, so removing does not change the collection
            // being walked, and every screen with the tag is closed, not just the first.
            navigation.fragments.filter { it.tag == tag }.forEach { navigation.removeFragment(it, allowStateLoss) }
        }
        // Without a tag nothing is removed first, so this behaves like addFragment.
        navigation.addFragment(fragment, containerId, tag, addToBackStack, anim, allowStateLoss)
    }

    /**
     * Removes [fragment] from the navigation that shows it: its parent BaseFragment's, or the
     * activity's. Returns false when neither shows it.
     */
    @JvmStatic
    fun closeFragment(fragment: Fragment): Boolean {
        // A child fragment uses its parent BaseFragment's navigation. The activity's navigator is
        // used when the parent is not a BaseFragment or returns no navigation.
        val navigation = (fragment.parentFragment as? BaseFragment)?.getNavigation()
            ?: (fragment.activity as? BackPressHost)?.navigator
        // A missing navigation and a refused removal both give false.
        return navigation?.removeFragment(fragment, false) ?: false
    }

    /**
     * Returns what the navigation's own popBackStack reports.
     */
    @JvmStatic
    fun popBackStack(navigation: Navigation): Boolean = navigation.popBackStack()

    /**
     * One step back from [fragment]: a BaseFragment handles it as the back key, any other
     * fragment is closed.
     */
    @JvmStatic
    fun navigateUp(fragment: Fragment): Boolean =
        (fragment as? BaseFragment)?.handleBackPressed() ?: closeFragment(fragment)

    /**
     * The back action of a screen's back button. Without a [tag] it goes one step back from
     * [fragment]; with one it closes the screens above the newest one shown under that tag, and
     * that one too when [inclusive]. Returns false when nothing was closed.
     */
    @JvmStatic
    fun loadMore(fragment: Fragment, tag: String? = null, inclusive: Boolean = false): Boolean {
        // Without a tag it defers to navigateUp, so a BaseFragment's own back handling runs.
        if (tag == null) {
            return navigateUp(fragment)
        }
        // Tag lookups use only the activity's navigator, never a parent fragment's.
        val navigation = (fragment.activity as? BackPressHost)?.navigator ?: return false
        // indexOfLast picks the newest match: for screens [A, B(tag), C, D] the index is 1.
        val index = navigation.fragments.indexOfLast { it.tag == tag }
        if (index < 0) {
            return false
        }
        // With index 1, inclusive drops 1 and leaves [B, C, D]; otherwise it drops 2 and leaves
        // [C, D].
        val above = navigation.fragments.drop(if (inclusive) index else index + 1)
        // above is a separate list made by drop, so removing from the navigation does not disturb
        // the loop. The newest screen goes first, so each removal takes the top one.
        above.asReversed().forEach { navigation.removeFragment(it, false) }
        // A tag on the newest screen with inclusive false leaves an empty list, so the result is
        // false.
        return above.isNotEmpty()
    }

    /**
     * Shows the loading dialog over the activity, once. [isFullScreen] stretches its window over
     * the screen; [allowTouchOutsideDismiss] lets a touch outside it cancel it. The host's
     * hideLoading dismisses it by LOADING_TAG.
     */
    @JvmStatic
    fun showLoading(targetFragment: Fragment, isFullScreen: Boolean, allowTouchOutsideDismiss: Boolean) {
        // Without an activity the fragment is detached and no dialog is shown.
        val manager = targetFragment.activity?.supportFragmentManager ?: return
        // A dialog already registered under LOADING_TAG makes this call do nothing.
        if (manager.findFragmentByTag(LOADING_TAG) != null) {
            return
        }
        // The observer is attached before show, so the dialog's first ON_START is not missed.
        val dialog = ProgressDialogFragment()
        // Applied once the dialog window exists, after the dialog's own onStart.
        dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                // getDialog may return null, in which case the outside-touch setting is skipped.
                dialog.getDialog()?.setCanceledOnTouchOutside(allowTouchOutsideDismiss)
                if (isFullScreen) {
                    // Only the full-screen case resizes; otherwise the dialog keeps its own size.
                    dialog.setDialogLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
        })
        // This tag is the one the duplicate check above and hideLoading look up.
        dialog.show(manager, LOADING_TAG)
    }

    /**
     * Shows or hides the activity's ad container. [isFillParent] makes the fragment's own view
     * fill its parent's height, otherwise it wraps its content.
     */
    @JvmStatic
    fun showHideAds(fragment: Fragment, isShow: Boolean, isFillParent: Boolean) {
        // The ad container is looked up in the whole activity, not in the fragment's view; if it
        // is missing, it is skipped.
        fragment.activity?.findViewById<View>(R.id.containerAds)?.let { setGone(it, !isShow) }
        // Before the fragment's view exists, only the ad container changes.
        val root = fragment.view ?: return
        root.layoutParams?.let {
            it.height = if (isFillParent) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            // Reassigned so that the new height takes effect with a layout request.
            root.layoutParams = it
        }
    }

    /**
     * Shows or hides the status bar; [isLight] asks for dark status bar icons on a light
     * background.
     */
    @JvmStatic
    fun updateStatusBar(window: Window, show: Boolean, isLight: Boolean) {
        // A null controller leaves the window unchanged.
        val controller = WindowCompat.getInsetsController(window, window.decorView) ?: return
        if (show) {
            controller.show(WindowInsetsCompat.Type.statusBars())
        } else {
            controller.hide(WindowInsetsCompat.Type.statusBars())
        }
        // The icon appearance is set whether the bar is shown or hidden, so it is already right
        // when the bar comes back.
        controller.isAppearanceLightStatusBars = isLight
    }

    @JvmStatic
    fun setOnClickListeners(vararg views: View, listener: (View) -> Unit) {
        // One listener serves all the views; it receives the clicked view, so callers can tell the
        // views apart.
        views.forEach { view -> view.setOnClickListener { listener(it) } }
    }

    /**
     * An active field can be edited and takes the focus; an inactive one is disabled and lets
     * it go.
     */
    @JvmStatic
    fun setActive(editText: EditText, active: Boolean) {
        // Enabled before focusing, because a disabled view does not take focus.
        editText.isEnabled = active
        if (active) {
            editText.requestFocus()
        } else {
            editText.clearFocus()
        }
    }

    /**
     * true for null or only whitespace.
     */
    @JvmStatic
    fun isEmptyText(text: String?): Boolean = text.isNullOrBlank()

    /**
     * Unlike isEmptyText, whitespace counts as content here: " " gives false here and true there.
     */
    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /**
     * Another name for isNullOrEmpty.
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = isNullOrEmpty(text)

    /**
     * true when something was granted and nothing denied; a cancelled request gives an empty
     * array.
     */
    @JvmStatic
    fun isAllGranted(grantResults: IntArray): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    /**
     * Shared by the check and the request, so both always cover the same set for the running API
     * level.
     */
    private fun storagePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    /**
     * Whether the app may read the device storage (and write it, below API 29).
     */
    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean =
        storagePermissions().all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Asks for the storage permissions; the answer comes to the fragment's
     * onRequestPermissionsResult with [requestCode].
     */
    @JvmStatic
    fun requestStoragePermission(fragment: Fragment, requestCode: Int) {
        // Fragment.requestPermissions sends the result to this fragment rather than to its
        // activity.
        fragment.requestPermissions(storagePermissions(), requestCode)
    }

    /**
     * Legacy mode puts blank lines between block elements.
     */
    @JvmStatic
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * The comma-separated hashtags as a URL query value: each one trimmed and without its '#',
     * empty ones dropped, then encoded.
     */
    @JvmStatic
    fun formatHashTags(hashTags: String): String =
        encodeHashTags(hashTags.split(',').map { it.trim().removePrefix("#") }.filter { it.isNotEmpty() }.joinToString(","))

    /**
     * URLEncoder uses form encoding: spaces become '+' and commas become %2C. So formatHashTags("
     * #sun, ,#sea ") joins "sun,sea" and returns "sun%2Csea".
     */
    @JvmStatic
    fun encodeHashTags(hashTags: String): String = URLEncoder.encode(hashTags, "UTF-8")

    /**
     * The text of an asset, or null when it can't be read.
     */
    @JvmStatic
    fun readFile(asset: String): String? =
        try {
            // use closes the reader and the asset stream even when readText throws. Only
            // IOException becomes null; other exceptions pass on.
            App.instance.assets.open(asset).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            null
        }

    /**
     * The text of the raw resource with this name, or null when there is none.
     */
    @JvmStatic
    fun readRawResource(name: String): String? {
        val context: Context = App.instance
        // getIdentifier gives 0 when no raw resource has this name.
        val id = context.resources.getIdentifier(name, "raw", context.packageName)
        if (id == 0) {
            return null
        }
        // Unlike readFile, a read failure here throws instead of returning null.
        return context.resources.openRawResource(id).bufferedReader().use { it.readText() }
    }

    /**
     * The long side of the screen over the short one, e.g. 2.0 for 1080 x 2160.
     */
    @JvmStatic
    fun getAspectRatio(context: Context): Double {
        // The metrics follow the current orientation, but taking max over min gives the same ratio
        // in portrait and landscape.
        val metrics = context.resources.displayMetrics
        return max(metrics.widthPixels, metrics.heightPixels).toDouble() / min(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * A key that changes when the file is replaced: its path, size and modification time.
     */
    @JvmStatic
    fun getFileKey(file: File): String = "${file.absolutePath}:${file.length()}:${file.lastModified()}"

    /**
     * A key for StringCipher: the hex of the first half of the SHA-256 of both strings.
     */
    @JvmStatic
    fun deriveKey(secret: String, salt: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(secret.toByteArray(Charsets.UTF_8))
        digest.update(salt.toByteArray(Charsets.UTF_8))
        // 16 of the 32 digest bytes, each written as two lowercase hex digits, make a 32-character
        // string. %02x prints a byte as unsigned, so -1 becomes ff.
        return digest.digest().copyOf(16).joinToString("") { "%02x".format(it) }
    }

    /**
     * Retrofit on the API base URL: plain strings and JSON bodies, RxJava 2 return types.
     */
    @JvmStatic
    fun createRetrofit(client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(ApiEndpoints.baseUrl)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /**
     * Each call builds a new service from the given Retrofit. createRetrofit adds the scalars
     * converter before Gson, so String bodies are read and sent as plain text, not JSON.
     */
    @JvmStatic
    fun createApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}
