/*
 * Concrete binding for the theme suggestion item. The static id map places the icon and title in
 * slots 1 and 2. The public constructor has mapBindings collect them, and the private one casts
 * and forwards them. mDirtyFlags is shared by hasPendingBindings and executeBindings and is
 * touched only under the instance lock; since the layout has no expressions, a pass just clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.ui.custom.AnimCardView;
import com.dravinor.hdvideo.wallpapers.R;

/**
 * Card item binding: slot 0 is the card root, slot 1 the icon and slot 2 the title.
 */
public class ItemSearchThemeSuggestionBindingImpl extends ItemSearchThemeSuggestionBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Set to -1, then 1 in the constructor, and cleared to 0 by each pass. It is a long, whose
     * plain writes Java does not guarantee to be atomic, so every access goes through the lock.
     */
    public long mDirtyFlags;

    static {
        // Two ids are registered, so the bindings array has three slots once the root is counted.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    public ItemSearchThemeSuggestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the root view and the views registered in sViewsWithIds
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemSearchThemeSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of the wrong type in any of the three slots makes its cast throw
        // ClassCastException here.
        super(bindingComponent, root, 0, (AnimCardView) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        // Clears the card root's plain tag. The keyed tag set on the next line is stored
        // separately.
        this.cardView.setTag(null);
        root.setTag(com.dravinor.hdvideo.wallpapers.R.id.dataBinding, this);
        synchronized (this) {
            // Starts dirty, so hasPendingBindings() returns true until executeBindings() resets the flags to 0.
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
