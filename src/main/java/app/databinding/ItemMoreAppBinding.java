/*
 * Holds the list item's four views and a MoreAppModel. setModel is left to the subclass, which
 * assigns the model, marks it dirty and schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.data.model.MoreAppModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for the more-app list item. Subclasses assign model and mark it dirty in setModel.
 */
public abstract class ItemMoreAppBinding extends LayoutBinding {
  
    //variables
    public MoreAppModel model;
  
    //views
    public final MaterialButton downloadButton;
    public final ShapeableImageView appThumbnail;
    public final ImageView thumbnailView;
    public final TextView nameView;

    /**
     * Argument order must match the subclass call: thumbnail, name, then appThumbnail and
     * downloadButton.
     */
    public ItemMoreAppBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnailView, TextView nameView, ShapeableImageView appThumbnail, MaterialButton downloadButton) {
        // Only the component, the root and the field count go to the parent, and the four views
        // are kept in this class.
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailView;
        this.nameView = nameView;
        this.appThumbnail = appThumbnail;
        this.downloadButton = downloadButton;
    }

    /**
     * Implementations store the model and request a rebind, and the shown subclass sets dirty bit
     * 0x1 first.
     */
    public abstract void setModel(MoreAppModel model);
}
