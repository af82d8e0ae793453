/*
 * Concrete binding for the unified native ad layout. The static map gives ten child views slots 1
 * to 10, and mapBindings fills an eleven-slot array with the root in slot 0. The private
 * constructor casts every slot into the base's parameter order, the two Barriers and the iconAd
 * text included. After construction the only state is dirtyFlags: it starts at 1, executeBindings
 * clears it under the instance lock, and hasPendingBindings reads it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public class NativeAdUnifiedBindingImpl extends NativeAdUnifiedBinding {

  /**
   * Slots 1 to 10 hold the child views. Slot 0 is the root FrameLayout, passed as the base's
   * rootLayout.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      // The order of these put calls does not matter. Each id is looked up as a key, so only the
      // id-to-slot pairs count.
      sViewsWithIds.put(R.id.nativeAdView,	1);
	  sViewsWithIds.put(R.id.adAppIcon,	2);
	  sViewsWithIds.put(R.id.iconAd,	3);
	  sViewsWithIds.put(R.id.adHeadline,	4);
	  sViewsWithIds.put(R.id.barrier,	5);
	  sViewsWithIds.put(R.id.adAdvertiser,	6);
	  sViewsWithIds.put(R.id.adStars,	7);
	  sViewsWithIds.put(R.id.barrier2,	8);
	  sViewsWithIds.put(R.id.adMedia,	9);
	  sViewsWithIds.put(R.id.adCallToAction,	10);
  }
  public NativeAdUnifiedBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 11 is one more than the highest slot (10).
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
    private NativeAdUnifiedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order is alphabetical, so slots arrive out of order. For example,
        // adAdvertiser comes first but is slot 6.
        super(bindingComponent, root, 0
            ,(TextView) bindings[6]
            ,(ShapeableImageView) bindings[2]
            ,(MaterialButton) bindings[10]
            ,(TextView) bindings[4]
            ,(MediaView) bindings[9]
            ,(RatingBar) bindings[7]
            ,(Barrier) bindings[5]
            ,(Barrier) bindings[8]
            ,(TextView) bindings[3]
            ,(NativeAdView) bindings[1]
            ,(FrameLayout) bindings[0]
            );
        // This clears only the plain tag. The keyed tag below is stored separately.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Nonzero marks a pending pass. requestRebind then asks for that pass, whose
            // executeBindings sets the flags back to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    /**
     * This initializer runs after the super call returns and is then replaced by 1L in the
     * constructor body.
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
            // This reads under the same lock that executeBindings writes under, so the cleared 0
            // is seen once the pass has finished.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}
