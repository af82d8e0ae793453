/*
 * Creates the binding for a layout that is only a RecyclerView. Slot 0 of a one-entry array
 * becomes recyclerView, its plain tag is cleared, and this binding is stored on the root under the
 * dataBinding key. pendingFlags starts out pending, so the first requested rebind runs
 * executeBindings, which only zeroes it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.R;

public class ItemHorizontalScrollImagesCollectionBindingImpl extends ItemHorizontalScrollImagesCollectionBinding {
    
    public long pendingFlags = -1L;


    public ItemHorizontalScrollImagesCollectionBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 1 with no id map means the root at slot 0 is itself the RecyclerView, so no
        // other views are read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemHorizontalScrollImagesCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView)bindings[0]);
        // recyclerView and root are the same view here, since the only slot is the root.
        this.recyclerView.setTag(null);
        // Stores this binding on the root under the dataBinding key. The plain tag cleared above
        // is a separate slot.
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
