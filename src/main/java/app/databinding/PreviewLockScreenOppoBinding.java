/*
 * Abstract binding for a lock-screen preview that keeps its date and hour TextViews in public
 * final fields, set once in the constructor, so callers reach them without a view lookup; the
 * remaining arguments pass straight to LayoutBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the Oppo lock-screen mock (preview_lock_screen_oppo). PreviewLockScreenOppoBindingImpl passes
 * slot 2 (previewDate) before slot 1 (previewHour).
 */
public abstract class PreviewLockScreenOppoBinding extends LayoutBinding {

    @NonNull
    public final TextView previewDate;

    @NonNull
    public final TextView previewHour;

    public PreviewLockScreenOppoBinding(Object _bindingComponent, @NonNull View root, int _localFieldCount, @NonNull TextView previewDate, @NonNull TextView previewHour) {
        super(_bindingComponent, root, _localFieldCount);
        this.previewDate = previewDate;
        this.previewHour = previewHour;
    }
}
