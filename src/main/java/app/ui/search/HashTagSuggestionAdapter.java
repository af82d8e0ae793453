/*
 * Binds the suggestion rows under the search box from the adapter's items. Each row's button goes
 * to one of two callbacks that the owner sets. Both callbacks receive the item and its bound
 * position. They are public fields, so a click uses whichever callback is set at the moment of the
 * click.
 */
package app.ui.search;

import android.view.View;
import android.widget.TextView;

import app.databinding.ItemSuggestSearchBinding;
import app.ui.adapter.DataBindingAdapter;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.HashTags;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Hashtag suggestion list. Each row shows the tag name and an action button whose icon and
 * callback depend on whether the tag comes from history.
 */
public final class HashTagSuggestionAdapter extends DataBindingAdapter<HashTags, ItemSuggestSearchBinding> {
    /**
     * Used for history rows. It is read when the button is clicked, not when the row is bound.
     */
    public Function2<? super HashTags, ? super Integer, Unit> onHistoryClick;
    public Function2<? super HashTags, ? super Integer, Unit> onSuggestionClick;

    public HashTagSuggestionAdapter() {
        // Every row uses the layout from HashTagLayoutProvider.
        super(HashTagLayoutProvider.INSTANCE, null, 2);
    }

    @Override
    public void onBindViewHolder(DataBindingAdapter.BindingViewHolder<HashTags, ItemSuggestSearchBinding> bindingViewHolder, int position) {
        Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
        // The base bind runs first, and this method then sets the name and the button for the item
        // at position.
        super.onBindViewHolder(bindingViewHolder, position);
        // Read from the list at bind time. The listener below captures this object, so a click
        // sends the item as it was bound even if the list changes later.
        final HashTags hashTags = super.items.get(position);
        ItemSuggestSearchBinding binding = bindingViewHolder.binding;
        String name = hashTags.getName();
        TextView textView = binding.nameView;
        Intrinsics.checkNotNullExpressionValue(textView, "name");
        textView.setText(name);
        // History rows get a delete icon and call onHistoryClick. Other rows get a diagonal arrow
        // and call onSuggestionClick.
        binding.utilButton.setImageResource(hashTags.isHistory ? R.drawable.ic_search_delete : R.drawable.ic_diagonal_arrow);
        // Each bind sets a new listener in place of the old one, so a recycled row never calls
        // back with its previous item.
        binding.utilButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function2 callback;
                if (hashTags.isHistory) {
                    callback = HashTagSuggestionAdapter.this.onHistoryClick;
                    // A null callback makes the click do nothing.
                    if (callback == null) {
                        return;
                    }
                } else {
                    callback = HashTagSuggestionAdapter.this.onSuggestionClick;
                    if (callback == null) {
                        return;
                    }
                }
                // Passes the position from when the row was bound, not the holder's current
                // position.
                Unit unit = (Unit) callback.invoke(hashTags, Integer.valueOf(position));
            }
        });
    }

    /**
     * One layout for every view type. The argument is ignored and item_suggest_search is always
     * returned.
     */
    public static final class HashTagLayoutProvider extends Lambda<Integer> implements Function1<Integer, Integer> {
        /**
         * One shared instance; the provider holds no state.
         */
        public static final HashTagLayoutProvider INSTANCE = new HashTagLayoutProvider();

        public HashTagLayoutProvider() {
            super(1);
        }

        @Override
        public Integer invoke(Integer num) {
            // Unboxes the argument, so a null view type throws before any layout is returned.
            num.intValue();
            return Integer.valueOf(R.layout.item_suggest_search);
        }
    }
}
