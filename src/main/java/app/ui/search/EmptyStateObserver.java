/*
 * Shows or hides the search screen's no-results label whenever the results adapter reports a data
 * change. It reaches the binding and the paging adapter through the owning SearchFragment.
 */
package app.ui.search;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    public final SearchFragment fragment;

    public EmptyStateObserver(final SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        final RecyclerView wallpapersRv = this.fragment.getBinding().wallpapersRv;
        Intrinsics.checkNotNullExpressionValue(wallpapersRv, "dataBinding.wallpapersRv");
        // While the results list itself is hidden, the label is left exactly as it was.
        if (!ViewUtils.isHidden(wallpapersRv)) {
            final TextView noResultTV = this.fragment.getBinding().noResultTV;
            Intrinsics.checkNotNullExpressionValue(noResultTV, "dataBinding.noResultTV");
            // The flag passed to setGone is true whenever the paging adapter's data count is
            // non-zero.
            ViewUtils.setGone(noResultTV, this.fragment.getViewModel().pagingAdapter.getDataCount() != 0);
        }
    }
}
