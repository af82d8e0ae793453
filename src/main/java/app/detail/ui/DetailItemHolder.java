/*
 * Pager holder for a native ad item in the detail pager, built from that ad layout's generated
 * binding.
 */
package app.detail.ui;

import app.databinding.NativeAdUnifiedDetailBinding;

public final class DetailItemHolder extends ViewBindingHolder {
    public DetailItemHolder(NativeAdUnifiedDetailBinding adItemBinding) {
        super(adItemBinding);
    }
}
