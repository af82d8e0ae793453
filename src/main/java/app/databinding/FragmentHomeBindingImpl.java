/*
 * Creates the home screen binding from an inflated root. mapBindings fills a five-slot array using
 * viewIdMap. The private constructor casts the slots into the base parameters, tags the root with
 * this binding, sets pendingFlags to 1 and calls requestRebind. pendingFlags is the one non-final
 * field: executeBindings zeros it and hasPendingBindings checks it, each while holding the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.ui.custom.BaseViewPager;
import com.dravinor.hdvideo.wallpapers.ui.custom.StatusBarView;
import com.dravinor.hdvideo.wallpapers.ui.custom.TabBarLayout;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    
    /**
     * Slots 1 to 4. Slot 0 is the root, which is read as a FrameLayout here, not a
     * ConstraintLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * The -1L initializer is replaced by 1L in the constructor body and by 0L in executeBindings.
     */
    public long pendingFlags = -1L;
    
    static {
        viewIdMap.put(R.id.homeFragmentLayout, 1);
        // The statusBar id fills slot 2, which the base receives as statusBarView.
        viewIdMap.put(R.id.statusBar, 2);
        viewIdMap.put(R.id.homeTabLayout, 3);
        viewIdMap.put(R.id.homeViewPager, 4);
    }

    
    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, one past the highest mapped value, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    /**
     * A view whose type differs from its cast, for example a slot-4 view that is not a
     * BaseViewPager, throws ClassCastException here.
     */
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order, so the slots go in as 1, 3, 4, 0, 2. The
        // root at slot 0 becomes frameLayout.
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[1], (TabBarLayout)bindings[3], (BaseViewPager)bindings[4], (FrameLayout)bindings[0], (StatusBarView)bindings[2]);
        // frameLayout is the root, so this clears the root's plain tag. The keyed tag set next is
        // kept apart.
        this.frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        this.requestRebind();
    }


    

    @Override
    public void executeBindings() {
        synchronized (this) {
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
