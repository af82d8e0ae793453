/*
 * Builds the preview screen binding. The public constructor has mapBindings walk the root and
 * place each view listed in sViewsWithIds into a sixteen-slot array. The private constructor casts
 * each slot and passes it in the base class's parameter order, then tags the root with this
 * binding, marks the bindings dirty and calls requestRebind. dirtyFlags is the only non-final
 * field, and executeBindings and hasPendingBindings touch it only while holding the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dravinor.hdvideo.wallpapers.R;
import com.google.android.material.imageview.ShapeableImageView;

public class FragmentDetailBindingImpl extends FragmentDetailBinding {

  /**
   * Slots 1 to 15 hold the child views. Slot 0 is the root, which becomes the base field
   * rootLayout.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      // The private constructor reads each slot by its number, so a changed number here must be
      // matched in the casts there.
      sViewsWithIds.put(R.id.backgroundView,	1);
	  sViewsWithIds.put(R.id.containerTop,	2);
	  sViewsWithIds.put(R.id.backButton,	3);
	  sViewsWithIds.put(R.id.titleTv,	4);
	  sViewsWithIds.put(R.id.screenSwitch,	5);
	  sViewsWithIds.put(R.id.viewPager,	6);
	  sViewsWithIds.put(R.id.imageViewAnimation,	7);
	  sViewsWithIds.put(R.id.actionsLayout,	8);
	  // favoriteButton, slot 9, is cast only to View, so any view type under that id is accepted.
	  sViewsWithIds.put(R.id.favoriteButton,	9);
	  sViewsWithIds.put(R.id.heartImageView,	10);
	  sViewsWithIds.put(R.id.downloadButton,	11);
	  sViewsWithIds.put(R.id.iconRewardedAd,	12);
	  sViewsWithIds.put(R.id.shareButton,	13);
	  sViewsWithIds.put(R.id.containerAds,	14);
	  sViewsWithIds.put(R.id.previewLayout,	15);
  }
  public FragmentDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 16 is one more than the highest slot (15).
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }
    /**
     * A slot whose view has a different type fails its cast with ClassCastException before any
     * field is set.
     */
    private FragmentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order. For example, actionsLayout
        // comes first but is slot 8.
        super(bindingComponent, root, 0
            ,(ConstraintLayout) bindings[8]
            ,(ImageButton) bindings[3]
            ,(View) bindings[1]
            ,(FrameLayout) bindings[14]
            ,(FrameLayout) bindings[2]
            ,(FrameLayout) bindings[0]
            ,(ImageView) bindings[11]
            ,(View) bindings[9]
            ,(ImageView) bindings[10]
            ,(ImageView) bindings[12]
            ,(ShapeableImageView) bindings[7]
            ,(FrameLayout) bindings[15]
            ,(ImageView) bindings[5]
            ,(ImageView) bindings[13]
            ,(TextView) bindings[4]
            ,(ViewPager) bindings[6]
            );
        // This clears only the plain tag. The keyed tag set next is stored separately.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The write happens under the same lock the two methods below use, so their reads are
        // ordered with it.
        synchronized(this) {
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
            // Only the flag is reset here, and no view is touched.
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
