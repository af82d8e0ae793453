/*
 * Abstract base for the preview layout. It declares nine view parameters, one TextView and eight
 * ImageViews, and passes only the component, root and field count on to LayoutBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutPreviewBinding extends LayoutBinding {

  /**
   * Argument order must match LayoutPreviewBindingImpl, which passes slots 5, 9, 8, 2, 6, 3, 4, 1
   * and 7 in that order.
   */
  public LayoutPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView callGoogle, ImageView cameraGoogle, ImageView chromeGoogle, ImageView imageGoogle,
      ImageView messageGoogle, ImageView newsGoogle, ImageView photosGoogle,
      TextView previewDateTime, ImageView storeGoogle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
