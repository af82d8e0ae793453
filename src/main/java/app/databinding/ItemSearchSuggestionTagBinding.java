/*
 * Abstract base for the tag item layout. The constructor forwards only the binding component, root
 * and field count to LayoutBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the tag item layout. The subclass passes the view with id tag.
 */
public abstract class ItemSearchSuggestionTagBinding extends LayoutBinding {

    public ItemSearchSuggestionTagBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tag) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
