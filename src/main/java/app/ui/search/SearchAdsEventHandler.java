/*
 * Reacts to ad events posted on a bus by showing or hiding the search screen's ads. A matching
 * event passes its status to the paging adapter. It then walks the color grid's visible rows and
 * sets each native ad holder's visibility in place, so the change shows at once without rebinding.
 * Rows that scroll into view later are not touched here.
 */
package app.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.admob.AdModelBus;
import app.ui.home.fragment.NativeAdViewHolder;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchAdsEventHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    /**
     * Both adapters come from this fragment's view model, so the view model must exist when an
     * event arrives.
     */
    public final SearchFragment fragment;

    public SearchAdsEventHandler(final SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(final Object o) {
        // Casts the bus value, so a value of another type fails here with a ClassCastException.
        invoke((AdModelBus)o);
        return Unit.INSTANCE;
    }

    public void invoke(final AdModelBus adModelBus) {
        Intrinsics.checkNotNullParameter(adModelBus, "it");
        // Only events tagged "OpenAdsTag" with type 2 are handled; every other event is ignored.
        if (!Intrinsics.areEqual(adModelBus.tag, "OpenAdsTag") || adModelBus.type != 2) {
            return;
        }
        this.fragment.getViewModel().pagingAdapter.setAdVisibility(adModelBus.status == 3);
        final SearchAdapter colorAdapter = this.fragment.getViewModel().colorAdapter;
        // A status of 3 hides the ads. Any other status shows both the paging adapter's ads and
        // the native ad holders currently visible.
        final boolean hide = adModelBus.status == 3;
        // Apply the same state to every native ad holder currently on screen.
        if (!colorAdapter.nativeAdDisabled && colorAdapter.getRecyclerView() != null) {
            // Walks every position from the first to the last visible one inclusive. If the first
            // is greater than the last, nothing is touched.
            final int first = colorAdapter.getGridLayoutManager().findFirstVisibleItemPosition();
            final int last = colorAdapter.getGridLayoutManager().findLastVisibleItemPosition();
            if (first <= last) {
                // With first 4 and last 9, the loop visits 4, 5, 6, 7, 8 and 9 and stops after 9.
                int position = first;
                while (true) {
                    // The recycler view is read again on each step rather than once before the
                    // loop.
                    final RecyclerView recyclerView = colorAdapter.getRecyclerView();
                    RecyclerView.ViewHolder viewHolder;
                    if (recyclerView != null) {
                        // With no recycler view attached, the holder is null and the position is
                        // skipped.
                        viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                    }
                    else {
                        viewHolder = null;
                    }
                    // Only native ad rows change; wallpaper rows in the same range keep their
                    // visibility.
                    if (viewHolder instanceof NativeAdViewHolder) {
                        final View itemView = viewHolder.itemView;
                        Intrinsics.checkNotNullExpressionValue(itemView, "vh.itemView");
                        ViewUtils.setGone(itemView, hide);
                    }
                    // Breaking before the increment includes the last position and never steps
                    // past last.
                    if (position == last) {
                        break;
                    }
                    ++position;
                }
            }
        }
    }
}
