package app.ui.callback

import androidx.fragment.app.Fragment

/**
 * A stack of screens (fragments) shown one over another in a container. The activity holds one for
 * its content view and every BaseFragment one for its own children.
 */
interface Navigation {

    /**
     * Every fragment shown through this navigation and not removed yet, the bottom one first.
     */
    val fragments: List<Fragment>

    /**
     * Adds [fragment] over the ones already shown. A null [containerId] means the navigation's own
     * container. Only fragments added with [addToBackStack] are taken off again by popBackStack;
     * the others leave through removeFragment. A non-zero [anim] is the enter animation.
     */
    fun addFragment(fragment: Fragment, containerId: Int?, tag: String?, addToBackStack: Boolean, anim: Int, allowStateLoss: Boolean)

    /**
     * Removes a fragment this navigation shows. Returns false, doing nothing, for any other
     * fragment.
     */
    fun removeFragment(fragment: Fragment, allowStateLoss: Boolean): Boolean

    /**
     * Removes the newest fragment added with addToBackStack. Returns false when there is none.
     */
    fun popBackStack(): Boolean
}
