/*
 * Inflates square hashtag cells for a grid and sizes each cell from the screen width when its
 * holder is created. Binding HashTags items to cells is left to the DataBindingAdapter base, using
 * the callbacks given to the constructor. HashTagViewHolder only carries the inflated binding.
 */
package app.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.ui.adapter.DataBindingAdapter;
import app.config.ScreenInfo;
import app.databinding.ItemColorCollectionFragmentBinding;
import app.util.ViewUtils;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.HashTags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for square hashtag cells; the layoutProvider and bindListener are passed to the base
 * class and also kept in fields here.
 */
public final class HashTagAdapter extends DataBindingAdapter<HashTags, ItemColorCollectionFragmentBinding> {
    /**
     * Kept for reference only; onCreateViewHolder always inflates item_color_collection_fragment
     * and never asks this function for a layout.
     */
    public Function1<? super Integer, Integer> layoutProvider;
    /**
     * Receives the cell binding, its HashTags item and an Integer.
     */
    public Function3<? super ItemColorCollectionFragmentBinding, ? super HashTags, ? super Integer, Unit> bindListener;

    @Override
    public DataBindingAdapter.BindingViewHolder<HashTags, ItemColorCollectionFragmentBinding> onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view is inflated with attachToRoot false so that the RecyclerView attaches it
        // itself. Inflating against the parent also gives the view layout params, which the sizing
        // step below relies on.
        final ItemColorCollectionFragmentBinding binding = (ItemColorCollectionFragmentBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_color_collection_fragment, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemColorCollectionFragm\u2026      false\n            )");
        final HashTagViewHolder hashTagViewHolder = new HashTagViewHolder(binding);
        final View itemView = hashTagViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        // Square cells: five per row across the screen width minus 48dp of spacing.
        final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Integer division drops any remainder. For example, a 1080 px wide screen at density 3
        // gives 48 dp = 144 px, so (1080 - 144) / 5 = 187 px for both width and height.
        layoutParams.height = layoutParams.width = (ScreenInfo.instance.getScreenWidth() - ViewUtils.dpToPx(48.0f)) / 5;
        return hashTagViewHolder;
    }

    /**
     * Both callbacks go to the base adapter, which does the binding; the copies kept here are not
     * read anywhere in this class.
     */
    public HashTagAdapter(final Function1<? super Integer, Integer> layoutProvider, final Function3<? super ItemColorCollectionFragmentBinding, ? super HashTags, ? super Integer, Unit> bindListener) {
        super(layoutProvider, bindListener);
        this.layoutProvider = layoutProvider;
        this.bindListener = bindListener;
    }

    /**
     * Adds nothing to the base holder beyond a distinct type for this adapter.
     */
    public final class HashTagViewHolder extends DataBindingAdapter.BindingViewHolder<HashTags, ItemColorCollectionFragmentBinding> {
        public HashTagViewHolder(final ItemColorCollectionFragmentBinding binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
        }
    }
}
