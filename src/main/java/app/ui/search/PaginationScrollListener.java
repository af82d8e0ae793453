package app.ui.search;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public final SearchFragment fragment;

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Hides the keyboard only when the new state value is 1; other values leave it alone.
        if (newState == 1) {
            this.fragment.hideKeyboard();
        }
    }

    public PaginationScrollListener(final SearchFragment fragment) {
        this.fragment = fragment;
    }
}
