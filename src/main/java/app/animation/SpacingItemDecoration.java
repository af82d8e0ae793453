/*
 * Adds margin pixels of space above and to the right of every RecyclerView item.
 */
package app.animation;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int margin;

    public SpacingItemDecoration(int margin) {
        this.margin = margin;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Only top and right are written; with margin 8, top and right become 8, left and bottom
        // keep their incoming values, and neighbouring items end up 8 px apart.
        rect.top = rect.right = this.margin;
    }
}
