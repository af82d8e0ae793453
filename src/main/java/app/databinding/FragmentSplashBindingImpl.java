/*
 * Concrete binding for the splash layout. sViewsWithIds maps the icon and progress bar ids to
 * slots, mapBindings fills a three-slot array with them and the root, and the private constructor
 * passes the casts upward. It then tags the root with itself, marks the binding dirty under lock
 * and requests a rebind. executeBindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.R;

/**
 * Splash binding: slot 0 is the root layout, slot 1 appIcon and slot 2 progressBar, three slots in
 * all.
 */
public class FragmentSplashBindingImpl extends FragmentSplashBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appIcon, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }

    public FragmentSplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the root view and the views registered in sViewsWithIds
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as the second argument so the superclass stores it in
        // rootLayout; this class declares no field of its own for it.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (ProgressBar) bindings[2]);
        // Nonzero, like the 1 written under the lock below, so both values read as pending.
        this.mDirtyFlags = -1;
        // Uses the field the superclass constructor assigned from slot 0.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Begins dirty, so hasPendingBindings() returns true until executeBindings() resets the flags to 0.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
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
            this.mDirtyFlags = 0;
        }
    }
}
