/*
 * Base fragment that inflates `layoutRes` as a clickable, focusable root, forwards `onViewCreated`
 * to the `onViewReady` hook, and gives each instance a `FragmentNavigator` over its child fragment
 * manager, created in `onCreate`. Back handling goes from this fragment's own navigator, to the
 * parent's navigator, to `ViewUtils.closeFragment`. A shared `handler` carries delayed work such
 * as the one-time `onDeferredShow`, and `onDestroy` clears it.
 */
package app.ui.backpress

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.config.util.AppUtils
import app.ui.callback.FragmentListener
import app.ui.callback.FragmentNavigator
import app.ui.callback.Navigation
import app.ui.callback.action.BackPressHost
import app.util.ViewUtils
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity

abstract class BaseFragment : Fragment(), FragmentListener {
    /**
     * Set in `onCreateView` to the inflated layout, which is also the view returned there.
     */
    var rootView: View? = null
    /**
     * Assigned in `onCreate`, so reading it earlier throws; `getNavigation` checks this first.
     */
    lateinit var mNavigation: FragmentNavigator
    /**
     * Becomes true the first time `setMenuVisibility(true)` runs with a view present; this class
     * never clears it, so `onDeferredShow` is posted at most once per instance.
     */
    var visibilityScheduled = false
    @JvmField var retryCount = 0
    /**
     * Bound to the looper of the thread that creates the fragment; everything posted through
     * `postDelayedAction` runs there.
     */
    val handler = Handler()

    @get:LayoutRes
    abstract val layoutRes: Int

    open fun onViewReady(view: View) {
    }

    open fun onViewInitialized() {}

    open fun onUpdate() {}

    val lifecycleActivity: FragmentActivity?
        get() = activity

    override fun notifyChanged() {}


    // Null until onCreate has created the navigator
    fun getNavigation(): Navigation? = if (this::mNavigation.isInitialized) mNavigation else null


    open fun onItemSelected(position: Int, item: WallpaperModel) {}


    @CallSuper
    override fun onFragmentAttached(fragment: Fragment) {
    }

    @CallSuper
    override fun onFragmentDetached(fragment: Fragment) {
    }

    /**
     * Acts only when the host implements `BackPressHost` and the focused view is an `EditText`; it
     * hides the soft keyboard using that view's window token, then drops focus.
     */
    fun hideKeyboard() {
        (activity as? BackPressHost)?.run {
            val view = currentFocus
            if (view != null && view is EditText) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                view.clearFocus()
            }
        }
    }

    /**
     * Returns true as soon as one step consumes the back press: popping this fragment's own child
     * back stack, then asking the parent `BaseFragment`'s navigator to remove this fragment.
     * Otherwise the result of `closeFragment` is returned.
     */
    open fun handleBackPressed(): Boolean {
        var handled = false
        val navigation = getNavigation()
        if (navigation != null && ViewUtils.popBackStack(navigation)) {
            handled = true
        } else {
            val parentNavigation = (parentFragment as? BaseFragment)?.getNavigation()
            // The cast to `FragmentNavigator` is needed for `removeFragment`; `false` is passed
            // unchanged as its second argument.
            if (parentNavigation != null && (parentNavigation as FragmentNavigator).removeFragment(this, false)) {
                handled = true
            }
        }
        if (handled) return true
        else return ViewUtils.closeFragment(this)
    }

    /**
     * When `AppUtils.isBusy()` is false, it returns true even if the activity is not a
     * `BackPressHost` and nothing was performed; while busy it returns false and does nothing.
     */
    fun handleLifecycleBack(): Boolean {
        return if (!AppUtils.isBusy()) {
            (activity as? BackPressHost)?.performBack(null)
            true
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mNavigation = FragmentNavigator(childFragmentManager)
        // Registers this fragment as the navigator's `FragmentListener`, so attach and detach
        // callbacks for child fragments arrive here.
        mNavigation.listener = this
    }

    open fun onViewDestroyed() {
    }


    fun postDelayedAction(run: () -> Unit, delayMillis: Long) {
        handler.postDelayed(run, delayMillis)
    }

    open fun onDeferredShow() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(layoutRes, null).also {
            // A clickable root consumes touches, so taps on empty areas do not reach views
            // underneath.
            it.isClickable = true
            it.isFocusable = true
        }
        return rootView!!
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, including a scheduled
        // `onDeferredShow`, so none runs after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady(view)
    }

    open fun onContentShown() {}
    open fun onVisibleUpdate() {}

    /**
     * Without a view nothing is scheduled and the flag stays false, so a later visible call can
     * still schedule the deferred show.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (view != null) {
            if (visible) {
                if (!visibilityScheduled) {
                    visibilityScheduled = true
                    postDelayedAction(run = { onDeferredShow() }, 200)
                }
            }
        }
    }

    /**
     * Does nothing unless the host is `MainActivity` and it has a window.
     */
    fun setStatusBar(show: Boolean, isLight: Boolean = true) {
        (activity as? MainActivity)?.run {
            window?.run {
                ViewUtils.updateStatusBar(this, show, isLight)
            }
        }
    }

    open fun showToast(@StringRes id: Int) {
        activity?.run {
            if (this != null) {
                Toast.makeText(this, id, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun showToastText(str: String) {
        (activity)?.run {
            Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Compares indices from position up to size - 1, so the last element is checked too. For
     * size 5 and position 1, indices 1, 2, 3 and 4 are tested. Returns position when nothing matches,
     * including for an empty list.
     */
    fun findItemIndex(listData: List<WallpaperModel>, position: Int, item: WallpaperModel): Int {
        // A negative `position` on a non-empty list makes `listData[start]` throw; a position past
        // the end skips the loop. Matching uses `WallpaperModel` equality.
        var start = position
        val end = listData.size - 1
        while (start <= end) {
            if (item == listData[start]) {
                return start
            }
            start++
        }
        return position
    }

}
