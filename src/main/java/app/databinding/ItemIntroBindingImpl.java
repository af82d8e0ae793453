/*
 * Wires the intro layout: seven ids map to slots 1 to 7 of an 8-slot array, and slot 0 is the
 * ConstraintLayout root. The slots are cast and reordered into the base constructor's parameters.
 * The root's plain tag is then cleared, this binding is stored under the dataBinding key,
 * pendingFlags is set and a rebind is requested. Nothing is bound to data, so executeBindings only
 * clears pendingFlags, and hasPendingBindings reads it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dravinor.hdvideo.wallpapers.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ItemIntroBindingImpl extends ItemIntroBinding {
    
    /**
     * Slots 1 to 7. The preview id at slot 3 is read as a CardView, like player at slot 5.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Taken from slot 0 and cast to ConstraintLayout, which throws ClassCastException if the
     * inflated root is another type.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Replaced by 1L in the constructor body, so -1L is never observed after construction.
     */
    public long pendingFlags = -1L;
    
    static {
        viewIdMap.put(R.id.introTextNormal, 1);
        viewIdMap.put(R.id.introTextBig, 2);
        viewIdMap.put(R.id.preview, 3);
        viewIdMap.put(R.id.mainContent, 4);
        viewIdMap.put(R.id.player, 5);
        viewIdMap.put(R.id.previewImage, 6);
        // A duplicate key would overwrite an earlier entry and leave its slot null.
        viewIdMap.put(R.id.description, 7);
    }

    
    public ItemIntroBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus 7 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private ItemIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the order 7, 2, 1, 4, 5, 3, 6 to match the base parameters. The two CardView
        // slots, 5 and 3, must stay in that order.
        super(bindingComponent, root, 0, (TextView)bindings[7], (TextView)bindings[2], (TextView)bindings[1], (FrameLayout)bindings[4], (CardView)bindings[5], (CardView)bindings[3], (ShapeableImageView)bindings[6]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Clears the plain tag. The keyed binding tag set next is unaffected.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Nonzero means pending. executeBindings() is the only method that sets it back to 0.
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
