/*
 * Builds the editor binding from an inflated root. The public constructor has mapBindings fill an
 * eight-slot array from viewIdMap. The private constructor casts slots 1 to 7 into the base
 * constructor, tags the root with this binding, sets pendingFlags to 1 and requests a rebind.
 * executeBindings clears pendingFlags and hasPendingBindings reads it, both under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.dravinor.hdvideo.wallpapers.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Holds the views of the editor layout. The root view is kept here as rootLayout, and
 * the other seven views are handed to the base constructor.
 */
public class FragmentEditorBindingImpl extends FragmentEditorBinding {
    
    /**
     * Maps each view id to the array slot the constructor reads. Slot 0 is the root, so the mapped
     * slots run from 1 to 7.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The -1L initializer runs after the super call and is replaced by 1L in the constructor body.
     * After that, only 1L and 0L are stored.
     */
    public long pendingFlags = -1L;
    
    static {
        // The static block fills viewIdMap when the class loads, before any constructor passes it
        // to mapBindings.
        viewIdMap.put(R.id.imageViewFull, 1);
        viewIdMap.put(R.id.containerTop, 2);
        viewIdMap.put(R.id.backButton, 3);
        viewIdMap.put(R.id.titleTv, 4);
        viewIdMap.put(R.id.previewCheckbox, 5);
        viewIdMap.put(R.id.previewLayout, 6);
        viewIdMap.put(R.id.setWallpaperButton, 7);
    }

    
    public FragmentEditorBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 8 is one more than the highest mapped slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private FragmentEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base parameters, not the slot order. For example, slot 3
        // (backButton) goes to the ImageButton parameter and slot 7 (setWallpaperButton) is cast
        // to TextView.
        super(bindingComponent, root, 0, (ImageButton)bindings[3], (ConstraintLayout)bindings[2], (GestureImageView)bindings[1], (MaterialCheckBox)bindings[5], (FrameLayout)bindings[6], (TextView)bindings[7], (TextView)bindings[4]);
        // Slot 0 is cast to ConstraintLayout, so the layout root must be one or the cast throws.
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        // This keyed tag is stored apart from the plain tag cleared above.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Any nonzero value reads as pending in hasPendingBindings until executeBindings() sets it to 0.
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
            // Returned while still holding the lock, so the answer matches a single read of the
            // flag.
            return false;
        }
    }
}
