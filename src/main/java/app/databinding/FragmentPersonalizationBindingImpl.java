/*
 * Concrete binding for the personalization layout. idToIndex maps six view ids to slots,
 * mapBindings fills a seven-slot array with them and the root, and the private constructor casts
 * each slot into the superclass argument order. It then tags the root with itself, sets the dirty
 * flag under lock and requests a rebind. With no variables, a later executeBindings only clears
 * that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.ui.custom.TabBarLayout;
import com.google.android.material.appbar.AppBarLayout;

public class FragmentPersonalizationBindingImpl extends FragmentPersonalizationBinding {

  /**
   * Static and filled once at class load, this table is shared by every instance's mapBindings
   * call.
   */
  public static final SparseIntArray idToIndex = new SparseIntArray();

  static {
    // Slots follow this order, not the superclass parameter order. For example, appBarLayout sits
    // at slot 2 but is passed first.
    idToIndex.put(R.id.backButton, 1);
    idToIndex.put(R.id.appBarLayout, 2);
    idToIndex.put(R.id.profilePic, 3);
    idToIndex.put(R.id.profileName, 4);
    idToIndex.put(R.id.tabs, 5);
    idToIndex.put(R.id.viewPager, 6);
  }

  public long dirtyFlags = -1L;
  public final LinearLayout rootLayout;

  public FragmentPersonalizationBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 7 slots: the LinearLayout root at 0 and the six views.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, null, idToIndex));
  }

  private FragmentPersonalizationBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Arguments run app bar (slot 2), back button (1), name (4), picture (3), tabs (5) and pager
    // (6). Swapping the two ImageView slots, 1 and 3, would compile and run but feed the wrong
    // view.
    super(_bindingComponent, _root, 0,
            (AppBarLayout) bindings[2],
            (ImageView) bindings[1],
            (TextView) bindings[4],
            (ImageView) bindings[3],
            (TabBarLayout) bindings[5],
            (ViewPager) bindings[6]);

    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Lets the root view lead back to this binding through its R.id.dataBinding tag.
    _root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Only bit 1 is used. Any nonzero value makes hasPendingBindings() report a pending bind.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  // whether bindings are pending
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // applies pending bindings
  @Override
  public void executeBindings() {
    // Nothing to bind, so clearing the flags is the whole pass.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
