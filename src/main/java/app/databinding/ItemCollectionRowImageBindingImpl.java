/*
 * Resolves the row's views into a 4-slot array, casts them into the base constructor's order, tags
 * the root with this binding and marks itself dirty. No expressions are bound, so executeBindings
 * only resets dirtyFlags. hasPendingBindings reports whether that flag is nonzero, and both
 * methods read and write it under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.ui.custom.AnimCardView;
import com.dravinor.hdvideo.wallpapers.R;

public class ItemCollectionRowImageBindingImpl extends ItemCollectionRowImageBinding {

  /**
   * All keys are the app's R ids. The
   * constructor depends only on slots 1 to 3.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.imageView,	1);
	  // The fully qualified R and the imported R name the same class, so both forms give the same
	  // ids.
	  sViewsWithIds.put(com.dravinor.hdvideo.wallpapers.R.id.coverView,	2);
	  sViewsWithIds.put(com.dravinor.hdvideo.wallpapers.R.id.tvPressToSeeAll,	3);
  }
    public ItemCollectionRowImageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 covers slots 0 through 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
    private ItemCollectionRowImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order 0, 2, 1, 3 to fit the parameters coverCard, coverView, imageView,
        // tvPressToSeeAll.
        super(bindingComponent, root, 0
            ,(AnimCardView) bindings[0]
            ,(View) bindings[2]
            ,(AppCompatImageView) bindings[1]
            ,(TextView) bindings[3]
            );
        // coverCard is slot 0, the root itself, so it has no map entry.
        this.coverCard.setTag(null);
        root.setTag(com.dravinor.hdvideo.wallpapers.R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Requested only after the flag is set to 1L, so the queued bind sees pending work.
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
