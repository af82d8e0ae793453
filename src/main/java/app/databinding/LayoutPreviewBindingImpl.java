/*
 * Concrete binding for the preview layout. The static map gives the date text and eight icons
 * slots 1 to 9, and mapBindings fills a ten-slot array. The private constructor casts the slots
 * into the base's parameter order, keeps the root itself and registers this binding on the root.
 * dirtyFlags is guarded by the instance lock, set to 1 at construction and cleared by each
 * executeBindings pass, which binds nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.R;

public class LayoutPreviewBindingImpl extends LayoutPreviewBinding {

  /**
   * Slots 1 to 9 hold the date text and the icons. Slot 0 is the root ConstraintLayout.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.previewDateTime,	1);
	  sViewsWithIds.put(R.id.imageGoogle,	2);
	  sViewsWithIds.put(R.id.newsGoogle,	3);
	  sViewsWithIds.put(R.id.photosGoogle,	4);
	  sViewsWithIds.put(R.id.callGoogle,	5);
	  sViewsWithIds.put(R.id.messageGoogle,	6);
	  sViewsWithIds.put(R.id.storeGoogle,	7);
	  sViewsWithIds.put(R.id.chromeGoogle,	8);
	  sViewsWithIds.put(R.id.cameraGoogle,	9);
  }
    public final ConstraintLayout rootLayout;
  public LayoutPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 is one more than the highest slot (9), so slots 0 through 9 exist.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
    private LayoutPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's alphabetical parameter order, not slot order. For
        // example, callGoogle comes first but sits in slot 5.
        super(bindingComponent, root, 0
            ,(ImageView) bindings[5]
            ,(ImageView) bindings[9]
            ,(ImageView) bindings[8]
            ,(ImageView) bindings[2]
            ,(ImageView) bindings[6]
            ,(ImageView) bindings[3]
            ,(ImageView) bindings[4]
            ,(TextView) bindings[1]
            ,(ImageView) bindings[7]
            );
        // The root is kept here because the base class has no field for it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // This clears only the plain tag. The binding reference goes under the separate
        // R.id.dataBinding key on the next line.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    /**
     * The initializer runs when the super call returns, and then the constructor body overwrites
     * it with 1.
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
            // Any nonzero value counts, so a newly built binding reports true until its first
            // pass.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}
