/*
 * Creates the binding for this lock-screen preview. The public constructor maps the inflated tree
 * into three slots with idToIndex. The private one hands slots 2 and 1 to the base class, keeps
 * slot 0 as rootLayout, stores itself on the root and asks for a first pass. dirtyFlags is the
 * only state, set, cleared and read under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.R;

public class PreviewLockScreenVivoBindingImpl extends PreviewLockScreenVivoBinding {

  public static final SparseIntArray idToIndex = new SparseIntArray();

  static {
    // previewHour goes to slot 1 and previewDate to slot 2. The constructor passes slot 2 as
    // dateView.
    idToIndex.put(R.id.previewHour, 1);
    idToIndex.put(R.id.previewDate, 2);
  }

  public long dirtyFlags = -1L;
  /**
   * Slot 0 of the mapped array, cast to ConstraintLayout; the cast throws if the root is of
   * another type.
   */
  public final ConstraintLayout rootLayout;

  public PreviewLockScreenVivoBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 3 slots: the ConstraintLayout root plus the two TextViews.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, idToIndex));
  }

  private PreviewLockScreenVivoBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0, (TextView) bindings[2],
            (TextView) bindings[1]);

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Nonzero, so hasPendingBindings() reports a pending bind until executeBindings() first runs.
      dirtyFlags = 0x1L;
    }
    // Schedules executeBindings, which sets dirtyFlags to 0.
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
    // Reached only when dirtyFlags is 0; the lock is released before returning.
    return false;
  }

  // applies pending bindings
  @Override
  public void executeBindings() {
    // There are no variables to bind, so a pass only clears the flags.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  /*flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
