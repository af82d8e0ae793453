/*
 * Binds a layout whose root is the image itself. A one-slot array is built with no id map, and
 * slot 0 is cast to ShapeableImageView and handed to the base. The constructor then tags the root
 * with this binding, sets pendingFlags to 1L and asks for a rebind. executeBindings only zeroes
 * the flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.dravinor.hdvideo.wallpapers.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ItemColorCollectionFragmentBindingImpl extends ItemColorCollectionFragmentBinding {
    
    /**
     * Holds -1L only until the constructor body replaces it with 1L, and any nonzero value reads
     * as pending.
     */
    public long pendingFlags = -1L;


    public ItemColorCollectionFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed and the size is 1, so only slot 0, the root, is read, as the
        // ShapeableImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemColorCollectionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShapeableImageView)bindings[0]);
        // This clears the plain tag. The keyed binding tag set next is held separately and is not
        // affected.
        this.image.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        // Issued after the flag is set, so the bind it schedules sees pending work.
        this.requestRebind();
    }


    

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Zeroing is the whole bind, because this layout has no variables or expressions.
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
