/*
 * Abstract binding for a lock-screen preview with date and hour TextViews; its constructor
 * forwards only the binding component, root and local field count to LayoutBinding, keeping no
 * view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Takes the date and hour TextViews. PreviewLockScreenSamsungBindingImpl passes slot 2 (previewDate) before
 * slot 1 (previewHour).
 */
public abstract class PreviewLockScreenSamsungBinding extends LayoutBinding {
    
    public PreviewLockScreenSamsungBinding(Object _bindingComponent, @NonNull View root, int _localFieldCount, @NonNull TextView previewDate, @NonNull TextView previewHour) {
        super(_bindingComponent, root, _localFieldCount);
    }
}
