/*
 * Holds the single ShapeableImageView that forms the whole layout, handed in by the generated
 * subclass, along with a DEFAULT_FLAGS value of 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemColorCollectionFragmentBinding extends LayoutBinding {

  /**
   * Assigning this in a static block keeps it from being a compile-time constant, so it is read at
   * run time rather than inlined.
   */
  public static final int DEFAULT_FLAGS;

  public final ShapeableImageView image;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * image is set once here and never reassigned.
   */
  public ItemColorCollectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView image) {
    // The parent gets the field count the subclass passes, which is 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
