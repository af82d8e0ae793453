/*
 * Pager page holder built from a data-binding root, owning a CompositeDisposable for its
 * subscriptions.
 */
package app.detail.ui;

import androidx.databinding.ViewDataBinding;

import app.ui.adapter.AbstractPagerAdapter.PageHolder;

import io.reactivex.disposables.CompositeDisposable;

public class ViewBindingHolder extends PageHolder {
    public CompositeDisposable disposables = new CompositeDisposable();

    public ViewBindingHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
    }

    public void dispose() {
        // clear disposes every added subscription but keeps the container usable, so the holder
        // can add new ones after being rebound.
        this.disposables.clear();
    }
}
