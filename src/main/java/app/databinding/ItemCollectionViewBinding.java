/*
 * Holds the root LinearLayout and two text views, which the generated subclass resolves and passes
 * in, plus a DEFAULT_FLAGS value that is always 0.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCollectionViewBinding extends LayoutBinding {

  /**
   * Assigning this in a static block keeps it from being a compile-time constant, so it is read at
   * run time rather than inlined.
   */
  public static final int DEFAULT_FLAGS;

  public final LinearLayout rootLayout;

  public final TextView tvSeeAll;

  public final TextView tvTitle;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * rootLayout is slot 0, the layout root.
   */
  public ItemCollectionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView tvSeeAll, TextView tvTitle) {
    // The views are not given to the parent, which receives only the component, the root and the
    // field count of 0 from the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvSeeAll = tvSeeAll;
    this.tvTitle = tvTitle;
  }
}
