/*
 * Builds the binding for a lock-screen preview layout. The public constructor finds the root and
 * the two TextViews through viewIdMap. The private one hands them to the base class, tags the root
 * and schedules a first pass. The layout has no variables, so pendingFlags is the only state: the
 * constructor sets it, executeBindings clears it and hasPendingBindings reads it, all under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dravinor.hdvideo.wallpapers.R;

public class PreviewLayoutLockScreenBindingImpl extends PreviewLayoutLockScreenBinding {
    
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

    
    public PreviewLayoutLockScreenBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private PreviewLayoutLockScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects the date before the hour, so slot 2 is passed first.
        super(bindingComponent, root, 0, (TextView)bindings[2], (TextView)bindings[1]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Clears the root's own view tag now that slot 0 has been found; the binding is stored
        // under R.id.dataBinding on the next line instead.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings() resets it to 0.
            this.pendingFlags = 1L;
        }
        // Schedules executeBindings, which drops pendingFlags from 1 to 0.
        this.requestRebind();
    }


    

    @Override
    public void executeBindings() {
        synchronized (this) {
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
