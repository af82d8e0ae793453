/*
 * Watches an adapter for full data changes and, while the suggestion list is shown, updates the
 * no-results label through ViewUtils.setGone, passing true when the tag adapter holds items or the
 * search text is empty.
 */
package app.ui.search;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NoResultsObserver extends RecyclerView.AdapterDataObserver {
    public final SearchFragment owner;

    public NoResultsObserver(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override
    public void onChanged() {
        RecyclerView recyclerView = this.owner.getBinding().suggestRv;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "dataBinding.suggestRv");
        // When suggestRv is hidden the label is left exactly as it was.
        if (!ViewUtils.isHidden(recyclerView)) {
            TextView textView = this.owner.getBinding().noResultTV;
            Intrinsics.checkNotNullExpressionValue(textView, "dataBinding.noResultTV");
            // Example: text "cat" with zero tags passes false; any tag or empty text passes true.
            ViewUtils.setGone(textView, (this.owner.getViewModel().tagAdapter.getSize() > 0) || TextUtils.isEmpty(this.owner.getBinding().searchView.getText()));
        }
    }
}
