/*
 * Builds the binding by mapping ids from the inflated root into a 15-slot array. Each slot is cast
 * to the view type the base constructor expects, and the root LinearLayout itself is kept. After
 * construction the binding marks itself dirty and requests a rebind. No expressions or variables
 * are bound, so executeBindings only clears the flag. executeBindings and hasPendingBindings share
 * dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.ui.custom.StatusBarView;

public class FragmentSuggestedAppBindingImpl extends FragmentSuggestedAppBinding {

  /**
   * Maps each view id to a slot index in the bindings array. Slot 0 is the root, so numbering
   * starts at 1.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      // Keys must be unique, because put on an existing id overwrites its slot number. That would
      // leave the earlier slot null in the array and its field null.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.status_bar,	1);
	  sViewsWithIds.put(R.id.title_text,	2);
	  sViewsWithIds.put(R.id.optionsMenu,	3);
	  sViewsWithIds.put(R.id.favoriteBlock,	4);
	  sViewsWithIds.put(R.id.downloadBlock,	5);
	  sViewsWithIds.put(R.id.rqWallpaperTv,	6);
	  sViewsWithIds.put(R.id.requestWallpaperBlock,	7);
	  sViewsWithIds.put(R.id.coupleWallTv,	8);
	  sViewsWithIds.put(R.id.settingsBlock,	9);
	  sViewsWithIds.put(R.id.notificationSoundTitle,	10);
	  sViewsWithIds.put(R.id.lineView5,	11);
	  sViewsWithIds.put(R.id.otherAppTitle,	12);
	  sViewsWithIds.put(R.id.progressBar,	13);
	  sViewsWithIds.put(R.id.apps_rv,	14);
  }
    /**
     * Final, so it is assigned exactly once, in the private constructor after the super call.
     */
    public final LinearLayout rootLayout;
  public FragmentSuggestedAppBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 15 is one more than the highest slot (14), so the constructor can read slots 0 through 14.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }
    /**
     * Receives the array from mapBindings, where index i holds the view whose id maps to i and
     * index 0 holds the root.
     */
    private FragmentSuggestedAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(RecyclerView) bindings[14]
            ,(TextView) bindings[8]
            ,(LinearLayout) bindings[5]
            ,(LinearLayout) bindings[4]
            ,(View) bindings[11]
            ,(TextView) bindings[10]
            ,(LinearLayout) bindings[3]
            ,(TextView) bindings[12]
            ,(ProgressBar) bindings[13]
            ,(LinearLayout) bindings[7]
            ,(TextView) bindings[6]
            ,(LinearLayout) bindings[9]
            ,(StatusBarView) bindings[1]
            ,(TextView) bindings[2]
            );
        // Slot 0 is the root LinearLayout, which has no id entry in the map. It is kept here
        // because the base class has no field for it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This keyed tag is stored apart from the plain tag cleared above, so the binding can be
        // looked up from the root view. The platform accepts only resource ids as tag keys.
        root.setTag(R.id.dataBinding, this);
        // Writing under the same lock that executeBindings and hasPendingBindings take makes the
        // 64-bit update visible to them on other threads.
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Runs last, after the tag and the flag are set, so the bind it schedules finds this
        // binding complete and dirty.
        requestRebind();
    }
    /**
     * This initializer runs right after the super call. The constructor body then sets 1L, so -1L
     * is never seen once construction ends.
     */
    public long dirtyFlags = -1L;

    /**
     * Clears the dirty flags.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind, because this layout has no bound expressions.
            dirtyFlags = 0L;
        }
    }

    /**
     * Returns whether any dirty flags are set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, and after construction that is 1L until the first
            // executeBindings call.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}
