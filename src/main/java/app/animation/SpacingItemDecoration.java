package app.animation;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int margin;

    public SpacingItemDecoration(int margin) {
        this.margin = margin;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        j.x.c.j_2.e(rect, "outRect");
        j.x.c.j_2.e(view, "view");
        j.x.c.j_2.e(recyclerView, "parent");
        j.x.c.j_2.e(state, "state");
        // Only top and right are set to margin for each item. Left and bottom keep whatever
        // outRect already held.
        rect.top = rect.right = this.margin;
    }
}
