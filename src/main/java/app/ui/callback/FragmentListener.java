/*
 * Callback for a change notice and for fragments being attached or detached.
 */
package app.ui.callback;

import androidx.fragment.app.Fragment;

public interface FragmentListener {
   void notifyChanged();
   void onFragmentAttached(Fragment fragment);
   void onFragmentDetached(Fragment fragment);
}
