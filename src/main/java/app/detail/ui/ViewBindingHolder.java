package app.detail.ui;

import androidx.databinding.ViewDataBinding;

import app.ui.adapter.PageHolder;

/**
 * Base holder for pages built from a data binding. The binding's root becomes the item view.
 */
public class ViewBindingHolder extends PageHolder {
    public t.a.u.b_2 disposables = new t.a.u.b_2();

    public ViewBindingHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
    }

    public void dispose() {
        this.disposables.e();
    }
}
