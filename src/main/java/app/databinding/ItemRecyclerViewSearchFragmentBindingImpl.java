/*
 * Concrete binding for the RecyclerView layout. The constructor maps the single root view, tags
 * the root with this binding and leaves one dirty bit set. hasPendingBindings reports that bit,
 * and executeBindings only clears it because the layout has no expressions to apply.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.R;

public class ItemRecyclerViewSearchFragmentBindingImpl extends ItemRecyclerViewSearchFragmentBinding  {

    public long dirtyFlags = -1L;

    public ItemRecyclerViewSearchFragmentBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // A single slot and no id map: the root itself is slot 0, so the layout root must be a
        // RecyclerView or the cast throws.
        super(_bindingComponent, _root, 0,
(RecyclerView) ViewDataBinding.mapBindings(_bindingComponent, _root, 1, null, null)[0]
                );

// recyclerView is the root here, so this clears the root's plain tag. The binding is found through
// the separate R.id.dataBinding keyed tag set next.
this.recyclerView.setTag(null);
_root.setTag(R.id.dataBinding, this);
synchronized (this) {
    // Nonzero, so a bind is pending until executeBindings() first runs.
    dirtyFlags = 0x1L;
}
requestRebind();
    }

    // whether bindings are pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // applies pending bindings
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /*flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
