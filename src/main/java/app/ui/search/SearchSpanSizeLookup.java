/*
 * Tells the grid how many columns each row spans: item rows take one column, and every other view
 * type spans the adapter's full spanCount.
 */
package app.ui.search;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.adapter.EndlessGridAdapter;

public final class SearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SearchAdapter adapter;

    public SearchSpanSizeLookup(SearchAdapter searchAdapter) {
        this.adapter = searchAdapter;
    }

    @Override
    public int getSpanSize(int position) {
        // Position 0 is resolved through getItemViewType, every other position through
        // getViewTypeAt.
        int viewTypeAt = position == 0 ? this.adapter.getItemViewType(0) : this.adapter.getViewTypeAt(position);
        EndlessGridAdapter endlessGridAdapter = this.adapter;
        return viewTypeAt == IViewType.VIEW_TYPE_ITEM ? 1 : endlessGridAdapter.spanCount;
    }
}
