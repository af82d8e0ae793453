/*
 * Concrete binding for the settings layout. sViewsWithIds maps thirteen ids to slots, mapBindings
 * fills a fourteen-slot array with them and the root, and the private constructor casts each slot
 * into the superclass parameter order. It then tags the root with itself, marks the binding dirty
 * under lock and requests a rebind. No variables are bound, so executeBindings only clears the
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.ui.custom.StatusBarView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Settings binding: slot 0 is the root ConstraintLayout, and slots 1 to 13 come from
 * sViewsWithIds.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a bind is pending. It is set to -1 and then 1 during construction, and to 0 by
     * executeBindings.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        // Slot numbers do not follow the superclass parameter order. appBarLayout is slot 2 but
        // the first argument, and aspectRatioView is slot 10 but the second. Size 14 is 13 ids
        // plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.backButton, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.contactButton, 5);
        sViewsWithIds.put(R.id.notificationSwitchBlock, 6);
        sViewsWithIds.put(R.id.notificationSwitch, 7);
        sViewsWithIds.put(R.id.resetBlock, 8);
        sViewsWithIds.put(R.id.policyItem, 9);
        sViewsWithIds.put(R.id.aspectRatioView, 10);
        sViewsWithIds.put(R.id.editText, 11);
        sViewsWithIds.put(R.id.chooseTv, 12);
        sViewsWithIds.put(R.id.restartBtn, 13);
    }

    public FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the root view and the views registered in sViewsWithIds
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 11 is cast to EditText and passed sixth as editText, and slot 1, the
        // status bar, goes twelfth. A slot number changed in the static table must be changed here
        // too.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (LinearLayout) bindings[10], (ImageButton) bindings[3], (TextView) bindings[12], (LinearLayout) bindings[5], (EditText) bindings[11], (SwitchMaterial) bindings[7], (LinearLayout) bindings[6], (LinearLayout) bindings[9], (LinearLayout) bindings[8], (TextView) bindings[13], (StatusBarView) bindings[1], (TextView) bindings[4]);
        // Overwritten with 1 inside the lock below; both values are nonzero, so either reads as
        // pending.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag. The keyed tag below is separate from it.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This locked write pairs with the locked read in hasPendingBindings() and the locked reset in executeBindings().
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Comes last, so the binding is tagged and dirty before any scheduled pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound for this layout, so marking the binding clean is the whole pass.
            this.mDirtyFlags = 0;
        }
    }
}
