/*
 * Shared base for the app's variable-free bindings. invalidateAll only schedules a rebind, every
 * variable id is rejected with false and field changes are ignored. Subclasses therefore supply
 * just the constructor, hasPendingBindings and executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The members the data-binding compiler writes into every binding of a layout without variables or
 * observable fields; here one shared base holds them for all the app's bindings.
 */
public abstract class LayoutBinding extends ViewDataBinding {

    protected LayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
