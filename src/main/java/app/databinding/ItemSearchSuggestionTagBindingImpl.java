/*
 * Concrete binding for the tag item. The static map sends the tag view to slot 1. The constructor
 * casts the mapped views, records this binding on the root and sets one dirty bit. executeBindings
 * clears that bit with nothing to bind, and it shares dirtyFlags with hasPendingBindings under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.R;

public class ItemSearchSuggestionTagBindingImpl extends ItemSearchSuggestionTagBinding {

    public static final SparseIntArray idToIndex = new SparseIntArray();

    static {
        // Only the tag TextView is mapped, to slot 1. The CardView root fills slot 0.
        idToIndex.put(R.id.tag, 1);
    }

    /**
     * Holds -1 only until the constructor body sets 1. Nothing in this class sets it again, so
     * after the first pass it stays 0.
     */
    public long dirtyFlags = -1L;
    public final CardView card;

    public ItemSearchSuggestionTagBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // 2 slots: the root and the tag view.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, idToIndex));
    }

    private ItemSearchSuggestionTagBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The cast throws ClassCastException if the view in slot 1 is not a TextView.
        super(_bindingComponent, _root, 0, (TextView) bindings[1]
                );

this.card = (CardView) bindings[0];
// Only the root's tag is reset; the tag view keeps its own.
this.card.setTag(null);
_root.setTag(R.id.dataBinding, this);
synchronized (this) {
    // Nonzero, so a bind is pending until executeBindings() clears it.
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
