/*
 * Holds the three view references of a theme suggestion item and leaves the rest of construction
 * to LayoutBinding. The fields are final, so each binding keeps the same three views for its whole
 * life.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.ui.custom.AnimCardView;

/**
 * Holds the card view with its icon and title. Subclasses supply them in constructor order.
 */
public abstract class ItemSearchThemeSuggestionBinding extends LayoutBinding {
    /**
     * No observable fields. The implementation passes 0 to match.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
    /**
     * Passed in from slot 0 by the implementation, so it is the inflated root itself.
     */
    public final AnimCardView cardView;
    public final ImageView iconView;
    public final TextView titleView;

    public ItemSearchThemeSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount, AnimCardView cardView, ImageView iconView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
