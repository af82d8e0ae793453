/*
 * Builds the main-screen binding from an inflated root view. The public constructor lets
 * mapBindings fill a five-slot array from sViewsWithIds. The private constructor casts those slots
 * into the base fields, tags the root with this binding, marks it dirty and requests a rebind.
 * executeBindings and hasPendingBindings share dirtyFlags under the instance lock, so a clear made
 * on one thread is seen by a check on another.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.ui.custom.BaseViewPager;
import com.google.android.material.tabs.TabLayout;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  /**
   * Slots 1 to 4 hold the child views. Slot 0 is the root FrameLayout, kept in rootLayout.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      // The private constructor reads slots 1 to 4 by these same numbers, so a changed slot here
      // must be matched in its casts.
      sViewsWithIds.put(R.id.viewPager,	1);
	  sViewsWithIds.put(R.id.containerBottom,	2);
	  sViewsWithIds.put(R.id.mainTabLayout,	3);
	  sViewsWithIds.put(R.id.containerAds,	4);
  }
    public final FrameLayout rootLayout;
  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 covers slots 0 through 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot holding a view of another type throws ClassCastException here, so the layout and
        // these casts must change together.
        super(bindingComponent, root, 0
            ,(FrameLayout) bindings[4]
            ,(LinearLayoutCompat) bindings[2]
            ,(TabLayout) bindings[3]
            ,(BaseViewPager) bindings[1]
            );
        // The root is kept here because the base class has no field for it.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stored under the dataBinding key, so code that holds only the root view can fetch this
        // binding from its tags.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // This starts at 1L, so hasPendingBindings() returns true until executeBindings() resets it to 0.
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
