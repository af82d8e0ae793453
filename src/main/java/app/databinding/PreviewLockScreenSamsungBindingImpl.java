/*
 * Creates the binding for this lock-screen preview from an inflated root. mapBindings fills a
 * three-slot array from viewIdMap. The private constructor casts the slots, passes the TextViews
 * up, tags the root with the binding and asks for a rebind. pendingFlags carries the only state,
 * guarded by the instance lock; it is 1 from construction until executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dravinor.hdvideo.wallpapers.R;

public class PreviewLockScreenSamsungBindingImpl extends PreviewLockScreenSamsungBinding {
    
    /**
     * previewHour takes slot 1 and previewDate takes slot 2. Slot 0 is the ConstraintLayout root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;

    public long pendingFlags = -1L;
    
    static {
        viewIdMap.put(R.id.previewHour, 1);
        viewIdMap.put(R.id.previewDate, 2);
    }

    
    public PreviewLockScreenSamsungBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private PreviewLockScreenSamsungBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (previewDate) goes first, matching the date-then-hour order of
        // PreviewLockScreenSamsungBinding.
        super(bindingComponent, root, 0, (TextView)bindings[2], (TextView)bindings[1]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Removes the root's plain view tag once mapping has placed the root in slot 0.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Nonzero means pending. executeBindings() is the only method that sets it back to 0.
            this.pendingFlags = 1L;
        }
        // Schedules executeBindings; since the layout binds no variables, that pass only clears
        // pendingFlags.
        this.requestRebind();
    }


    

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is the whole pass; hasPendingBindings then returns false until
            // something sets the flag again.
            this.pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}
