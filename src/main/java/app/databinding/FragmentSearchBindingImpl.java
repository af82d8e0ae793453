/*
 * Concrete binding for the search layout. sViewsWithIds maps sixteen ids to slots, mapBindings
 * fills a seventeen-slot array with them and the root, and the private constructor casts them into
 * the superclass's long parameter list. The binding then tags the root view with itself, sets the
 * dirty flag under lock and asks for a rebind. The layout defines no variables, so executeBindings
 * only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.ui.custom.SearchView;
import com.dravinor.hdvideo.wallpapers.ui.custom.StatusBarView;
import com.dravinor.hdvideo.wallpapers.ui.custom.TabBarLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for the search screen. Each view id maps to a slot in the bindings array, and slot 0
 * holds the root layout.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Zero means clean. The constructor sets -1 and then 1, and executeBindings resets it to 0,
     * always under this object's lock.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        // Slots 1 to 16 must stay unique and match the casts in the private constructor. The array
        // size of 17 is the highest slot plus one for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.tvHeaderTitle, 2);
        sViewsWithIds.put(R.id.tvHeaderSubtitle, 3);
        sViewsWithIds.put(R.id.topLayout, 4);
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 6);
        sViewsWithIds.put(R.id.backButton, 7);
        sViewsWithIds.put(R.id.searchView, 8);
        // The resource id is cancel_button, with an underscore, unlike the camelCase ids around
        // it; the view reaches the cancelButton field through slot 9.
        sViewsWithIds.put(R.id.cancel_button, 9);
        sViewsWithIds.put(R.id.filterTabs, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.wallpapersRv, 13);
        sViewsWithIds.put(R.id.suggestRv, 14);
        sViewsWithIds.put(R.id.noResultTV, 15);
        sViewsWithIds.put(R.id.scrollTopButton, 16);
    }

    public FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the root view and the views registered in sViewsWithIds
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order: the app bar is slot 5 but comes
        // first, and the status bar at slot 1 comes eleventh. Swapping the three RecyclerView
        // slots 11, 14 and 13 would compile and run yet bind the wrong lists.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[5], (ImageButton) bindings[7], (TextView) bindings[9], (CollapsingToolbarLayout) bindings[6], (TabBarLayout) bindings[10], (TextView) bindings[15], (ProgressBar) bindings[12], (RecyclerView) bindings[11], (FloatingActionButton) bindings[16], (SearchView) bindings[8], (StatusBarView) bindings[1], (RecyclerView) bindings[14], (Barrier) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (RecyclerView) bindings[13]);
        // Any nonzero value marks the binding dirty, so both this value and the later locked write
        // of 1 read as pending.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so the view can be mapped
        // back to it.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starts dirty, so hasPendingBindings() reports true until executeBindings() clears the flags.
            this.mDirtyFlags = 1;
        }
        // Issued after the tag and flag are in place, so the scheduled pass finds the binding
        // dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to apply. Resetting to 0 makes hasPendingBindings
            // return false until something sets the flag again.
            this.mDirtyFlags = 0;
        }
    }
}
