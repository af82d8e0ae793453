/*
 * Records every added fragment in shown, in tracked and, when asked, in backStack before
 * committing. removeFragment clears shown and backStack, while the detach callback clears tracked.
 * popBackStack is removeFragment on the newest backStack entry without state loss. All commits run
 * through commit, which picks the state-loss variant on request.
 */
package app.ui.callback

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Navigation over one FragmentManager. Fragments are added into [android.R.id.content] unless a
 * container is given, so an activity's navigator stacks whole screens over its layout. The
 * listener hears when a fragment added here is attached or detached, and notifyChanged after
 * every change of the stack.
 */
class FragmentNavigator(private val fragmentManager: FragmentManager) : Navigation {

    var listener: FragmentListener? = null

    /**
     * Fragments added with addToBackStack and still shown, the oldest first.
     */
    val backStack = ArrayList<Fragment>()

    private val shown = ArrayList<Fragment>()

    // Added here and not yet detached; only these are reported to the listener.
    private val tracked = HashSet<Fragment>()

    init {
        // Passing false limits the callbacks to fragments of this manager, leaving out their child
        // fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f in tracked) {
                    listener?.onFragmentAttached(f)
                }
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                // Removing on detach makes each added fragment report at most one detach; a
                // fragment added again is tracked anew.
                if (tracked.remove(f)) {
                    listener?.onFragmentDetached(f)
                }
            }
        }, false)
    }

    override val fragments: List<Fragment>
        get() = shown

    override fun addFragment(fragment: Fragment, containerId: Int?, tag: String?, addToBackStack: Boolean, anim: Int, allowStateLoss: Boolean) {
        val transaction = fragmentManager.beginTransaction()
        if (anim != 0) {
            transaction.setCustomAnimations(anim, 0)
        }
        transaction.add(containerId ?: android.R.id.content, fragment, tag)
        // The fragment is tracked before the commit, since the attach callback comes while the
        // transaction runs.
        tracked.add(fragment)
        shown.add(fragment)
        if (addToBackStack) {
            backStack.add(fragment)
        }
        commit(transaction, allowStateLoss)
        // commit only schedules the transaction, so the listener hears the change before the
        // fragment is attached.
        listener?.notifyChanged()
    }

    override fun removeFragment(fragment: Fragment, allowStateLoss: Boolean): Boolean {
        if (!shown.remove(fragment)) {
            return false
        }
        backStack.remove(fragment)
        commit(fragmentManager.beginTransaction().remove(fragment), allowStateLoss)
        listener?.notifyChanged()
        return true
    }

    override fun popBackStack(): Boolean {
        val top = backStack.lastOrNull() ?: return false
        return removeFragment(top, false)
    }

    private fun commit(transaction: FragmentTransaction, allowStateLoss: Boolean) {
        if (allowStateLoss) {
            // Unlike commit, this does not throw when the manager's state is already saved.
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
    }
}
