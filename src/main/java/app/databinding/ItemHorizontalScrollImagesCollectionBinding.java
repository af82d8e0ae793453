/*
 * Keeps the RecyclerView that is the layout root, supplied by the generated subclass, and forwards
 * the rest to the parent constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a layout made of a single RecyclerView. ItemHorizontalScrollImagesCollectionBindingImpl passes its root, slot 0, as
 * recyclerView.
 */
public abstract class ItemHorizontalScrollImagesCollectionBinding extends LayoutBinding {
    
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A compile-time constant, so its 0 is inlined wherever it is read.
     */
    public static final int defaultFlag = 0;

    public ItemHorizontalScrollImagesCollectionBinding(Object _bindingComponent, @NonNull View root, int _localFieldCount, @NonNull RecyclerView recyclerView) {
        super(_bindingComponent, root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
