package app.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.admob.AdModelBus;
import app.ui.home.fragment.NativeAdViewHolder;
import app.util.ViewUtils;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import j.x.c.j_2;

public final class HighlightVisibleItemsListener extends j.x.c.k implements j.x.b.l {
    public final SearchFragment fragment;

    public HighlightVisibleItemsListener(final SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object e(final Object o) {
        invoke((AdModelBus)o);
        return j.r_2.a;
    }

    public void invoke(final AdModelBus adModelBus) {
        j_2.e(adModelBus, "it");
        // Only events tagged "OpenAdsTag" with type 2 are handled; every other event is ignored.
        if (!j_2.a(adModelBus.tag, "OpenAdsTag") || adModelBus.type != 2) {
            return;
        }
        ((SearchViewModel)this.fragment.getViewModel()).pagingAdapter.setAdVisibility(adModelBus.status == 3);
        final SearchAdapter colorAdapter = ((SearchViewModel)this.fragment.getViewModel()).colorAdapter;
        // A status of 3 shows the ads. Any other status hides both the paging adapter's ads and
        // the native ad holders currently visible.
        final boolean b = adModelBus.status == 3;
        // Apply the same state to every native ad holder currently on screen.
        if (!colorAdapter.nativeAdDisabled && colorAdapter.gridLayoutManager != null) {
            // Walks every position from j1() to l1() inclusive. If j1() is greater than l1(),
            // nothing is touched.
            final int j1 = colorAdapter.getGridLayoutManager().j1();
            final int l1 = colorAdapter.getGridLayoutManager().l1();
            if (j1 <= l1) {
                int n = j1;
                while (true) {
                    final RecyclerView recyclerView = colorAdapter.getRecyclerView();
                    RecyclerView.z viewHolder;
                    if (recyclerView != null) {
                        // With no recycler view attached, the holder is null and the position is
                        // skipped.
                        viewHolder = recyclerView.G(n);
                    }
                    else {
                        viewHolder = null;
                    }
                    if (viewHolder instanceof NativeAdViewHolder) {
                        final View b_5 = viewHolder.b_5;
                        j_2.d(b_5, "vh.itemView");
                        ViewUtils.setVisible(b_5, b);
                    }
                    // Breaking before the increment includes the last position and never steps
                    // past l1.
                    if (n == l1) {
                        break;
                    }
                    ++n;
                }
            }
        }
    }
}
