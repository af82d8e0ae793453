/*
 * Kotlin-side helpers for views, windows, fragments and numbers. Most of them pass straight to
 * ViewUtils, so Kotlin and Java callers share one implementation. The JvmName annotations give the
 * extension forms distinct JVM names. Without them, an extension on View? and a top-level function
 * whose first parameter is View? would have the same JVM signature.
 */
package app.util

import android.content.res.Resources
import android.text.Spanned
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.ui.callback.action.BackPressHost
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.reflect.KClass

// Extension forms of the ViewUtils helpers, with the same meanings.

@JvmName("setGoneOn")
fun View?.setGone(gone: Boolean) = ViewUtils.setGone(this, gone)

/**
 * The receiver form of setHidden; its JVM name keeps it apart from the top-level setHidden below.
 */
@JvmName("setHiddenOn")
fun View?.setHidden(hidden: Boolean) = ViewUtils.setHidden(this, hidden)

fun setHidden(view: View?, hidden: Boolean) = ViewUtils.setHidden(view, hidden)

/**
 * For text: true makes the view GONE, so an empty line takes no space, and false VISIBLE.
 */
fun setHiddenText(view: View?, hidden: Boolean) = ViewUtils.setGone(view, hidden)

/**
 * Makes the same ViewUtils.setGone call as setHiddenText, with the same arguments.
 */
fun setGone(view: View?, gone: Boolean) = ViewUtils.setGone(view, gone)

/**
 * As setGone: true while the view is not VISIBLE, and setting true makes it GONE (the intro's
 * skip button goes on its last page; a video with sound shows its sound icon with false).
 */
@set:JvmName("setGoneFlag")
var View.gone: Boolean
    get() = visibility != View.VISIBLE
    set(value) = ViewUtils.setGone(this, value)

/**
 * Pixels as returned by ViewUtils.dpToPx; this property and the dp() function give the same
 * number.
 */
val Float.dp: Int
    get() = ViewUtils.dpToPx(this)

fun Float.dp(): Int = ViewUtils.dpToPx(this)

/**
 * dp to pixels without rounding.
 */
val Float.dpFloat: Float
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * Same as dpFloat: for example, 3f on a density of 2.75 gives 8.25.
 */
fun Float.dpToPx(): Float = dpFloat

fun View.setMargins(left: Float? = null, top: Float? = null, right: Float? = null, bottom: Float? = null) =
    ViewUtils.setMargins(this, left, top, right, bottom)

/**
 * Sets the given paddings, in dp; a null one keeps its value.
 */
fun View.setPaddingValues(left: Float? = null, top: Float? = null, right: Float? = null, bottom: Float? = null) {
    // A null side keeps the view's current padding, which is already in pixels; a given value is
    // converted from dp.
    setPadding(
        left?.let { ViewUtils.dpToPx(it) } ?: paddingLeft,
        top?.let { ViewUtils.dpToPx(it) } ?: paddingTop,
        right?.let { ViewUtils.dpToPx(it) } ?: paddingRight,
        bottom?.let { ViewUtils.dpToPx(it) } ?: paddingBottom
    )
}

/**
 * A size in pixels as a setPaddingValues value (dp).
 */
fun toPaddingValue(px: Int): Float = ViewUtils.pxToDp(px)

/**
 * Spreads the array into ViewUtils.setOnClickListeners, so every view gets the same listener.
 */
fun Array<out View>.setOnClickListeners(listener: (View) -> Unit) = ViewUtils.setOnClickListeners(*this, listener = listener)

fun onClick(view: View, action: () -> Unit) {
    // The clicked view is dropped, because action takes no argument.
    view.setOnClickListener { action() }
}

/**
 * Shows or hides the status and navigation bars; hidden bars come back for a while on a swipe.
 */
fun Window.setSystemBarsVisibility(isStatusBarVisible: Boolean, isNavBarVisible: Boolean) {
    // Returns without changing anything when the window has no insets controller.
    val controller = WindowCompat.getInsetsController(this, decorView) ?: return
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    // Each bar type is shown or hidden on its own, so the status bar and the navigation bar can
    // differ.
    if (isStatusBarVisible) controller.show(WindowInsetsCompat.Type.statusBars()) else controller.hide(WindowInsetsCompat.Type.statusBars())
    if (isNavBarVisible) controller.show(WindowInsetsCompat.Type.navigationBars()) else controller.hide(WindowInsetsCompat.Type.navigationBars())
}

/**
 * Shows [dialog] on the host's activity, so it outlives the host when that is a dialog closing
 * itself.
 */
fun showDialog(host: Fragment, dialog: DialogFragment) {
    // A host no longer attached to an activity shows nothing.
    val activity = host.activity ?: return
    // Tagged with the dialog's simple class name, so two dialogs of the same class share a tag.
    dialog.show(activity.supportFragmentManager, dialog::class.tag)
}

fun Fragment.closeFragment(): Boolean = ViewUtils.closeFragment(this)

/**
 * Shows a new fragment of [fragmentClass] (which needs a no-argument constructor) over the screen,
 * on the back stack, tagged with its class name.
 */
fun Fragment.pushFragment(fragmentClass: KClass<out Fragment>) {
    // A class with no no-argument constructor throws NoSuchMethodException here, before anything
    // is shown.
    val fragment = fragmentClass.java.getDeclaredConstructor().newInstance()
    ViewUtils.addFragment(this, fragment, tag = fragmentClass.tag, addToBackStack = true)
}

/**
 * Closes every screen shown over the activity's content, the newest first, so the main screen
 * shows.
 */
fun Fragment.navigateHome() {
    // Does nothing when the activity is not a BackPressHost or has no navigator.
    val navigation = (activity as? BackPressHost)?.navigator ?: return
    // Copies the list first, so removing fragments cannot disturb the loop over them.
    navigation.fragments.toList().asReversed().forEach { navigation.removeFragment(it, false) }
}

/**
 * The simple name without its package, so classes with the same simple name in different packages
 * share a tag.
 */
val KClass<*>.tag: String
    get() = java.simpleName

/**
 * Another name for tag.
 */
val KClass<*>.tagName: String
    get() = tag

/**
 * The text of the asset named [asset], or null when it can't be read.
 */
fun Fragment.getText(asset: String): String? = ViewUtils.readFile(asset)

fun String.toHtml(): Spanned = ViewUtils.fromHtml(this)

/**
 * [value] rounded half up to [decimals] places, e.g. roundTo(1.005, 2) = 1.01.
 */
fun roundTo(value: Double, decimals: Int): Double =
    BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()
