/*
 * A scroll listener that asks its SearchFragment to hide the keyboard as soon as the user starts
 * dragging a list.
 */
package app.ui.search;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class HideKeyboardOnDragListener extends RecyclerView.OnScrollListener {
    /**
     * Held strongly for as long as the list keeps this listener.
     */
    public final SearchFragment fragment;

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Hides the keyboard only when a drag starts; other states leave it alone.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            this.fragment.hideKeyboard();
        }
    }

    public HideKeyboardOnDragListener(final SearchFragment fragment) {
        this.fragment = fragment;
    }
}
