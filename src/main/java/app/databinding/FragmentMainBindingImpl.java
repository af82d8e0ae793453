/*
 * Concrete binding for the pull-to-refresh layout. A static id-to-slot table drives mapBindings,
 * which collects the root and five views into an array, and the private constructor casts that
 * array and passes it to the base class. The binding then tags itself onto the root view, marks
 * itself dirty under its own lock and requests a rebind. The layout has no variables, so
 * executeBindings only clears the flags that hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.R;
import com.baoyz.widget.PullRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FragmentMainBindingImpl extends FragmentMainBinding {
    
    /**
     * Slots 1 to 5. The tvHeader id at slot 3 is read as a TextView, and slot 0 is the
     * CoordinatorLayout root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * Starts at -1, with all bits set, and is overwritten in the constructor; every read and write
     * of it happens under this object's lock.
     */
    public long pendingFlags = -1L;
    
    static {
        viewIdMap.put(R.id.appBarLayout, 1);
        viewIdMap.put(R.id.collapsingToolbarLayout, 2);
        viewIdMap.put(R.id.tvHeader, 3);
        viewIdMap.put(R.id.refreshLayout, 4);
        viewIdMap.put(R.id.recyclerView, 5);
    }

    
    public FragmentMainBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus 5 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the order 1, 2, 5, 4, 3. The recycler view at slot 5 comes before the refresh
        // layout at slot 4 to match the base parameters.
        super(bindingComponent, root, 0, (AppBarLayout)bindings[1], (CollapsingToolbarLayout)bindings[2], (RecyclerView)bindings[5], (PullRefreshLayout)bindings[4], (TextView)bindings[3]);
        this.rootLayout = (CoordinatorLayout)bindings[0];
        // Clears the root's plain tag. The keyed binding tag set next is stored separately.
        this.rootLayout.setTag(null);
        // Stores this binding on the root under the R.id.dataBinding key, so the binding can be
        // recovered from the view alone.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // This starts at 2 rather than 1. hasPendingBindings only tests for nonzero, so either
            // value reads as pending until executeBindings() stores 0.
            this.pendingFlags = 2L;
        }
        // Called last, after the fields, tag and flags are set, so a scheduled pass sees a fully
        // built binding.
        this.requestRebind();
    }


    

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The layout has no variables or expressions, so the pass only marks everything clean.
            this.pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}
