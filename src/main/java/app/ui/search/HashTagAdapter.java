package app.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.ui.adapter.DataBindingAdapter;
import app.config.ScreenInfo;
import app.databinding.ItemColorCollectionFragmentBinding;
import app.util.ViewUtils;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.HashTags;

import j.x.b.l;
import j.x.b.q_2;
import j.x.c.j_2;

/**
 * Adapter for square hashtag cells; the spanSizeProvider and click listener are passed to the base
 * class and also kept in fields here.
 */
public final class HashTagAdapter extends DataBindingAdapter<HashTags, ItemColorCollectionFragmentBinding> {
    public l<? super Integer, Integer> spanSizeProvider;
    public q_2<? super ItemColorCollectionFragmentBinding, ? super HashTags, ? super Integer, j.r_2> itemClickListener2;

    /**
     * Inflates one cell and sizes its itemView before the holder is returned, so the size is fixed
     * once per holder.
     */
    @Override
    public DataBindingAdapter.BindingViewHolder<HashTags, ItemColorCollectionFragmentBinding> g(final ViewGroup viewGroup, final int n) {
        j_2.e(viewGroup, "parent");
        final ItemColorCollectionFragmentBinding binding = (ItemColorCollectionFragmentBinding) ViewDataBinding.f(LayoutInflater.from(viewGroup.getContext()), R.layout.item_color_collection_fragment, viewGroup, false, null);
        j_2.d(binding, "ItemColorCollectionFragm\u2026      false\n            )");
        final HashTagViewHolder hashTagViewHolder = new HashTagViewHolder(binding);
        final View b_5 = hashTagViewHolder.b_5;
        j_2.d(b_5, "holder.itemView");
        // Square cells: five per row across the screen width minus 48dp of spacing.
        final ViewGroup.LayoutParams layoutParams = b_5.getLayoutParams();
        // Width and height get the same value. For example, a 1080px screen with dpToPx(48) giving
        // 144 yields (1080 - 144) / 5 = 187px, and integer division drops the remainder.
        layoutParams.height = layoutParams.width = (ScreenInfo.getScreenWidth() - ViewUtils.dpToPx(48.0f)) / 5;
        return hashTagViewHolder;
    }

    public HashTagAdapter(final l<? super Integer, Integer> spanSizeProvider, final q_2<? super ItemColorCollectionFragmentBinding, ? super HashTags, ? super Integer, j.r_2> itemClickListener2) {
        super(spanSizeProvider, itemClickListener2);
        this.spanSizeProvider = spanSizeProvider;
        this.itemClickListener2 = itemClickListener2;
    }

    /**
     * Adds no behaviour beyond the base holder; it exists so the adapter returns a concrete holder
     * type.
     */
    public final class HashTagViewHolder extends DataBindingAdapter.BindingViewHolder<HashTags, ItemColorCollectionFragmentBinding> {
        public HashTagViewHolder(final ItemColorCollectionFragmentBinding binding) {
            super(binding);
            j_2.e(binding, "binding");
        }
    }
}
