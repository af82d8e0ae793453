/*
 * Concrete binding for the suggestion row. The id map and mapBindings collect the root, name and
 * button. The private constructor casts them into place and registers this binding on the root.
 * The dirty flag is the only mutable state; the instance lock guards it, and the first pass clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.R;

/**
 * Row binding. The slot 0 ConstraintLayout root is kept here rather than in ItemSuggestSearchBinding.
 */
public class ItemSuggestSearchBindingImpl extends ItemSuggestSearchBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // The R.id.name view fills slot 1 and becomes nameView, and utilButton is slot 2. The
        // array size of 3 counts the root.
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.utilButton, 2);
    }

    public ItemSuggestSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the root view and the views registered in sViewsWithIds
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemSuggestSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageButton) bindings[2]);
        // The 1 set under the lock below replaces this straight away. Both values are nonzero, so
        // a pass is pending from here on.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears only the root's plain view tag. The binding reference is stored under the
        // R.id.dataBinding key instead.
        this.rootLayout.setTag(null);
        // Lets the root view be mapped back to this binding through R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starts dirty, so hasPendingBindings() reports true until executeBindings() clears it.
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
