package app.ui.search;

import androidx.recyclerview.widget.RecyclerView;

import j.x.c.j_2;

public final class PaginationScrollListener extends RecyclerView.q_2 {
    public final SearchFragment fragment;

    @Override
    public void a(final RecyclerView recyclerView, final int n) {
        j_2.e(recyclerView, "recyclerView");
        // Hides the keyboard only when the new state value is 1; other values leave it alone.
        if (n == 1) {
            this.fragment.hideKeyboard();
        }
    }

    public PaginationScrollListener(final SearchFragment fragment) {
        this.fragment = fragment;
    }
}
