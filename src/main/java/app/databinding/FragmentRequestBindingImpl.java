/*
 * Concrete binding for the contact form. idToIndex lists twelve view ids, mapBindings gathers them
 * plus the root into a thirteen-slot array, and the private constructor casts each slot to its
 * type in the superclass's parameter order. It then tags the root with itself, sets the dirty flag
 * under lock and requests a rebind. No variables exist, so executeBindings only clears the flag
 * that hasPendingBindings tests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentRequestBindingImpl extends FragmentRequestBinding {

  /**
   * One static table serves all instances; its slot numbers must agree with the indices cast in
   * the private constructor.
   */
  public static final SparseIntArray idToIndex = new SparseIntArray();

  static {
    // Twelve view ids fill slots 1 to 12. The root takes slot 0, which gives the count of 13
    // below.
    idToIndex.put(R.id.appBarLayout, 1);
    idToIndex.put(R.id.collapsingToolbarLayout, 2);
    idToIndex.put(R.id.backButton, 3);
    idToIndex.put(R.id.titleTv, 4);
    idToIndex.put(R.id.scrollView, 5);
    idToIndex.put(R.id.emailLabel, 6);
    idToIndex.put(R.id.emailEDT, 7);
    idToIndex.put(R.id.subjectLabel, 8);
    idToIndex.put(R.id.subjectEDT, 9);
    idToIndex.put(R.id.detailedInfoLabel, 10);
    idToIndex.put(R.id.detailedInfoEDT, 11);
    idToIndex.put(R.id.submitButton, 12);
  }

  /**
   * Set to 1 in the constructor and to 0 by executeBindings; all accesses hold this object's lock.
   */
  public long dirtyFlags = -1L;
  public final LinearLayout rootLayout;

  public FragmentRequestBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // mapBindings walks the root's view tree and puts each view whose id is a key in idToIndex at
    // the mapped slot of a new array. The null argument means no included layouts are tracked.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 13, null, idToIndex));
  }

  private FragmentRequestBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. For example,
    // detailedInfoEDT at slot 11 is passed fourth.
    super(_bindingComponent, _root, 0, (AppBarLayout) bindings[1],
            (ImageButton) bindings[3],
            (CollapsingToolbarLayout) bindings[2],
            (com.google.android.material.textfield.TextInputLayout) bindings[11],
            (TextView) bindings[10],
            (com.google.android.material.textfield.TextInputLayout) bindings[7],
            (TextView) bindings[6],
            (LinearLayout) bindings[5],
            (com.google.android.material.textfield.TextInputLayout) bindings[9],
            (TextView) bindings[8],
            (MaterialButton) bindings[12],
            (TextView) bindings[4]);

    // Slot 0 is the root, cast to LinearLayout, so the layout's top element has to be one.
    this.rootLayout = (LinearLayout) bindings[0];
    // Only the root's tag is reset; every other view has an idToIndex entry.
    this.rootLayout.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Nonzero, so hasPendingBindings() reports a pending bind until executeBindings() runs.
      dirtyFlags = 0x1L;
    }
    // Called once everything above is set, so the pass it schedules sees a complete binding.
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
    // There are no variables, so a pass only clears the flags.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  /*flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
