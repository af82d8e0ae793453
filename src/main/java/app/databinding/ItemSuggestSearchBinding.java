/*
 * Abstract binding that exposes a suggestion row's name label and utility button as final fields.
 * The binding machinery itself is left to LayoutBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Row binding with a name label and a utility button, passed in that constructor order.
 */
public abstract class ItemSuggestSearchBinding extends LayoutBinding {
    public final TextView nameView;
    /**
     * Filled from slot 2 of the implementation's id map.
     */
    public final ImageButton utilButton;

    public ItemSuggestSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameView, ImageButton utilButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.utilButton = utilButton;
    }
}
