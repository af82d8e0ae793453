/*
 * Concrete binding for the view pager details page. The static map assigns slots 1 to 4, and
 * mapBindings fills a five-slot array. The private constructor casts each slot into the base
 * constructor's parameter order, then registers this binding on the root. dirtyFlags starts
 * nonzero, so hasPendingBindings reports a pending pass, and executeBindings clears it because
 * nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.R;

public class ItemViewPagerDetailsBindingImpl extends ItemViewPagerDetailsBinding {

  /**
   * All four keys are the app's R ids. The
   * constructor depends only on the slot numbers 1 to 4.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.imageView,	1);
	  sViewsWithIds.put(com.dravinor.hdvideo.wallpapers.R.id.containerVideo,	2);
	  sViewsWithIds.put(com.dravinor.hdvideo.wallpapers.R.id.progressBar,	3);
	  sViewsWithIds.put(com.dravinor.hdvideo.wallpapers.R.id.ivIconSound,	4);
  }
    public ItemViewPagerDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 is one more than the highest slot (4).
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
    private ItemViewPagerDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order. containerVideo is slot 2 but
        // the second view argument, and imageView, slot 1, comes third.
        super(bindingComponent, root, 0
            ,(CardView) bindings[0]
            ,(FrameLayout) bindings[2]
            ,(ImageView) bindings[1]
            ,(ImageView) bindings[4]
            ,(ProgressBar) bindings[3]
            );
        // videoCard is slot 0, the root itself, so it needs no map entry.
        this.videoCard.setTag(null);
        root.setTag(com.dravinor.hdvideo.wallpapers.R.id.dataBinding, this);
        // Setting 1 under the lock makes the pending state visible to whichever thread later calls
        // hasPendingBindings or executeBindings.
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    /**
     * This is overwritten with 1L in the constructor body once the super call returns.
     */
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
