/*
 * Maps the two text ids into a 3-slot array whose slot 0 is the root LinearLayout, then passes the
 * cast slots to the base. It clears the root's plain tag and stores this binding under the
 * dataBinding key. The constructor then flags pending work and requests a rebind. executeBindings
 * only clears dirtyFlags, because nothing in this layout is bound to data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.R;

public class ItemCollectionViewBindingImpl extends ItemCollectionViewBinding {

  /**
   * tvTitle is slot 1 and tvSeeAll is slot 2. The constructor passes them in the reverse order, as
   * the base expects.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.tvTitle,	1);
	  sViewsWithIds.put(R.id.tvSeeAll,	2);
  }
  public ItemCollectionViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 covers slots 0 through 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
    private ItemCollectionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(LinearLayout) bindings[0]
            ,(TextView) bindings[2]
            ,(TextView) bindings[1]
            );
        // rootLayout and root are the same view, slot 0, so the plain tag is cleared on the root
        // before the keyed tag is set.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This is set to 1L, so hasPendingBindings() returns true until executeBindings() clears it.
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
        return false;
    }
}
