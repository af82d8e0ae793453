/*
 * Abstract binding for a lock-screen preview layout with a date and an hour TextView; its
 * constructor forwards the binding component, root and local field count to LayoutBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Takes the date and hour TextViews. Subclasses pass slot 2 (previewDate) before slot 1
 * (previewHour).
 */
public abstract class PreviewLayoutLockScreenBinding extends LayoutBinding {
    
    public PreviewLayoutLockScreenBinding(Object _bindingComponent, @NonNull View root, int _localFieldCount, @NonNull TextView previewDate, @NonNull TextView previewHour) {
        super(_bindingComponent, root, _localFieldCount);
    }
}
