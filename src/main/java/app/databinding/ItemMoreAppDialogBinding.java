/*
 * Holds a MoreAppModel and the thumbnail image view and name text view bound from it, with
 * setModel left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.data.model.MoreAppModel;

/**
 * Base for the more-app card. It holds the model and the two views the subclass binds from it.
 */
public abstract class ItemMoreAppDialogBinding extends LayoutBinding {
  
    //variables
    public MoreAppModel model;
  
    //views
    public final ImageView thumbnailView;
    public final TextView nameView;

    /**
     * Arguments arrive as thumbnail, then name, matching slots 1 and 2 in the subclass.
     */
    public ItemMoreAppDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnailView, TextView nameView) {
        // The parent gets only the component, the root and the field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailView;
        this.nameView = nameView;
    }

    /**
     * Abstract, so each subclass decides how assigning the model schedules the thumbnail and name
     * update.
     */
    public abstract void setModel(MoreAppModel model);
}
