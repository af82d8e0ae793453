/*
 * Creates the collection screen binding from an inflated root. mapBindings collects the root and
 * four mapped views into a five-element array. The private constructor casts them into the
 * base-class order, tags the root with this binding and marks it dirty before asking for a rebind.
 * dirtyFlags is written by the constructor and executeBindings and read by hasPendingBindings,
 * always under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.ui.custom.StatusBarView;

public class FragmentCollectionBindingImpl extends FragmentCollectionBinding {

  /**
   * status_bar and the two header texts take slots 1 to 3, and recyclerView takes slot 4. Slot 0
   * is the root.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.status_bar,	1);
	  sViewsWithIds.put(R.id.tvHeaderTitle,	2);
	  sViewsWithIds.put(R.id.tvHeaderSubtitle,	3);
	  sViewsWithIds.put(R.id.recyclerView,	4);
  }
  public FragmentCollectionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 is one more than the highest slot (4).
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
    private FragmentCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order: slots 4, 0, 1, 3, 2. tvHeaderSubtitle (slot
        // 3) comes before tvHeaderTitle (slot 2) because the base lists them in that order.
        super(bindingComponent, root, 0
            ,(RecyclerView) bindings[4]
            ,(FrameLayout) bindings[0]
            ,(StatusBarView) bindings[1]
            ,(TextView) bindings[3]
            ,(TextView) bindings[2]
            );
        // rootContainer is slot 0, the root, so this clears the root's plain tag. The keyed tag
        // set next is stored separately and is unaffected.
        this.rootContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This starts at 1L, so hasPendingBindings() returns true until executeBindings() clears it.
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    public long dirtyFlags = -1L;

    /**
     * Clears the dirty flags.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Returns whether any dirty flags are set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The return sits outside the synchronized block, but the value was already decided while
        // the lock was held.
        return false;
    }
}
