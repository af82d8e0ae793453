/*
 * Concrete binding for the playlist layout. idToIndex maps six ids to slots 1 to 6, mapBindings
 * gathers those views with the root at slot 0, and the private constructor casts them in
 * superclass order. The binding then tags the root with itself, marks itself dirty under lock and
 * requests a rebind. Nothing is bound, so executeBindings just resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.ui.custom.CustomSwitch;
import com.google.android.material.button.MaterialButton;

public class FragmentPlaylistBindingImpl extends FragmentPlaylistBinding {

  public static final SparseIntArray idToIndex = new SparseIntArray();

  static {
    // Slots are: switch 1, title 2, delay 3, no-images text 4, no-images button 5, list 6. The
    // constructor reorders them to match the superclass parameters.
    idToIndex.put(R.id.setWallpaperButton, 1);
    idToIndex.put(R.id.titleSetWallpaper, 2);
    idToIndex.put(R.id.delayTimeTV, 3);
    idToIndex.put(R.id.noImagesTV, 4);
    idToIndex.put(R.id.noImagesButton, 5);
    idToIndex.put(R.id.recyclerView, 6);
  }

  /**
   * The initial -1 is replaced by 1 in the constructor; reads and writes of this field happen
   * under this object's lock.
   */
  public long dirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  public FragmentPlaylistBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 7 slots: the ConstraintLayout root at 0 plus the six views.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, null, idToIndex));
  }

  private FragmentPlaylistBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // For example, titleSetWallpaper at slot 2 is passed last, as titleView, and
    // setWallpaperButton at slot 1 is passed fifth.
    super(_bindingComponent, _root, 0, (TextView) bindings[3],
            (MaterialButton) bindings[5],
            (TextView) bindings[4],
            (RecyclerView) bindings[6],
            (CustomSwitch) bindings[1],
            (TextView) bindings[2]);

    // Slot 0 is the root, cast to ConstraintLayout, so this cast depends on the type of the
    // layout's top element.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags the root under R.id.dataBinding so the binding can be recovered from the view.
    _root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Nonzero, so a bind is pending from construction until executeBindings() clears it.
      dirtyFlags = 0x1L;
    }
    // Runs after the flag is set, so the requested pass finds a pending bind.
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
    // There are no variables, so the pass just clears the flags.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  /*flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
