/*
 * Abstract binding for a layout whose only exposed view is a RecyclerView. The constructor stores
 * the view the subclass hands in, and LayoutBinding supplies the variable and rebind behaviour.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemRecyclerViewSearchFragmentBinding extends LayoutBinding {
  /**
   * Assigned in a static block, so it is not a compile-time constant. Other classes read the field
   * rather than inlining 0.
   */
  public static final int defaultValue;
  static {
    defaultValue = 0;
  }
  //views
  public final RecyclerView recyclerView;
  public ItemRecyclerViewSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
