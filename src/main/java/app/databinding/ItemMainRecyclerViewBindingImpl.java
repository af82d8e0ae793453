/*
 * Builds the list-item binding from a 4-slot array. Slot 0 is the AnimCardView root, slots 1 to 3
 * come from the id map, and all are passed to the base in a different order. After tagging the
 * root it sets pendingFlags to 2L and requests a rebind. executeBindings only zeroes the flag, and
 * hasPendingBindings reports any nonzero value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.dravinor.hdvideo.wallpapers.ui.custom.AnimCardView;
import com.dravinor.hdvideo.wallpapers.R;

public class ItemMainRecyclerViewBindingImpl extends ItemMainRecyclerViewBinding {
    
    /**
     * Slot 0 is the root card. Slots 1 to 3 hold the three ImageViews.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Nonzero means pending, and the constructor replaces -1L with 2L.
     */
    public long pendingFlags = -1L;
    
    static {
        viewIdMap.put(R.id.imageView, 1);
        viewIdMap.put(com.dravinor.hdvideo.wallpapers.R.id.favoriteStatus, 2);
        viewIdMap.put(com.dravinor.hdvideo.wallpapers.R.id.statusLivePhotoView, 3);
    }

    
    public ItemMainRecyclerViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root card plus 3 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private ItemMainRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the order 0, 2, 1, 3, so favoriteStatus is read from slot 2 and imageView from
        // slot 1.
        super(bindingComponent, root, 0, (AnimCardView)bindings[0], (ImageView)bindings[2], (ImageView)bindings[1], (ImageView)bindings[3]);
        // cardView is the root, so this clears the root's plain tag, and the keyed tag set next is
        // unaffected.
        this.cardView.setTag(null);
        root.setTag(com.dravinor.hdvideo.wallpapers.R.id.dataBinding, this);
        synchronized (this) {
            // This starts at 2 rather than 1. Any nonzero value makes hasPendingBindings return
            // true until executeBindings() clears it.
            this.pendingFlags = 2L;
        }
        this.requestRebind();
    }


    

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is the whole bind, since this layout binds no variables.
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
