package app.detail.ui;

import app.databinding.AdItemBinding;

/**
 * Page holder for an ad item binding. It adds nothing to ViewBindingHolder.
 */
public final class DetailItemHolder extends ViewBindingHolder {
    public DetailItemHolder(AdItemBinding adItemBinding) {
        super(adItemBinding);
    }
}
