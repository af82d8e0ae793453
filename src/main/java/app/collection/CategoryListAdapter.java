/*
 * Lays out a vertical list in which each category takes two positions: the even one shows its
 * title and the odd one after it shows a horizontal strip of its wallpaper thumbnails.
 * getDataCount doubles the inherited count, getItemViewType chooses a type by parity,
 * createItemViewHolder inflates the matching binding, and bindItem finds the category by halving
 * the position. Each strip gets its own ImageRowAdapter, which builds thumbnail URLs from
 * ApiEndpoints and ScreenInfo. Title taps go to the inherited itemClickListener and thumbnail taps
 * go to onImageClick, and a null listener leaves the tap with no effect.
 */
package app.collection;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ScreenInfo;
import app.util.ViewUtils;
import app.databinding.ItemCollectionRowImageBinding;
import app.databinding.ItemCollectionViewBinding;
import app.databinding.ItemHorizontalScrollImagesCollectionBinding;
import app.network.ApiEndpoints;
import app.ui.adapter.DataBindingAdapter;
import app.ui.adapter.EndlessGridAdapter;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.data.model.CategoryModel;
import com.dravinor.hdvideo.wallpapers.ui.custom.AnimCardView;

import java.util.List;
import java.util.Objects;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CategoryListAdapter extends EndlessGridAdapter<CategoryModel> {
    /**
     * Receives the thumbnail's index within its strip, the strip's CategoryModel and the tapped
     * view. It is read at tap time, so it may be set after the rows are bound.
     */
    public Function3<? super Integer, ? super CategoryModel, ? super View, Unit> onImageClick;
    /**
     * One generator shared by every strip, used only to tint new thumbnail cards.
     */
    public final Random random = new Random();

    public final class ImageRowAdapter extends DataBindingAdapter<String, ItemCollectionRowImageBinding> {
        /**
         * Placeholder until bindItem assigns the strip's category. Click callbacks read this field
         * when a tap happens, so they report whatever category is set at that moment.
         */
        public CategoryModel category = new CategoryModel(null, null);

        public ImageRowAdapter() {
            // Every thumbnail takes its layout from ImageRowLayoutProvider.
            super(ImageRowLayoutProvider.INSTANCE, (Function3) null, 2);
        }

        @Override
        public DataBindingAdapter.BindingViewHolder<String, ItemCollectionRowImageBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            DataBindingAdapter.BindingViewHolder<String, ItemCollectionRowImageBinding> holder = super.onCreateViewHolder(parent, viewType);
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Four cells span the screen width, so a 1080-pixel screen gives 270-pixel cells. The
            // height is the width times ScreenInfo.defaultAspectRatio.
            int width = ScreenInfo.instance.getScreenWidth() / 4;
            layoutParams.width = width;
            layoutParams.height = (int) (((float) width) * ScreenInfo.defaultAspectRatio);
            View resizedView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(resizedView, "holder.itemView");
            resizedView.setLayoutParams(layoutParams);
            View cornerView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(cornerView, "holder.itemView");
            ViewUtils.setCornerRadii(cornerView, null, null, 8.0F, null);
            CategoryListAdapter categoryListAdapter = CategoryListAdapter.this;
            View cardParent = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(cardParent, "holder.itemView");
            AnimCardView animCardView = (AnimCardView) cardParent.findViewById(com.dravinor.hdvideo.wallpapers.R.id.cardView);
            Intrinsics.checkNotNullExpressionValue(animCardView, "holder.itemView.cardView");
            // The tint has alpha 180 of 255 and random RGB values. It is chosen once, when the
            // holder is created, so a recycled holder keeps its colour on every later bind.
            animCardView.setCardBackgroundColor(Color.argb(180, categoryListAdapter.random.nextInt(256), categoryListAdapter.random.nextInt(256), categoryListAdapter.random.nextInt(256)));
            return holder;
        }

        @Override
        public void onBindViewHolder(DataBindingAdapter.BindingViewHolder<String, ItemCollectionRowImageBinding> holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // Only the strip's final thumbnail shows the cover and the press-to-see-all label.
            boolean isLast = position == getSize() - 1;
            ItemCollectionRowImageBinding binding = holder.binding;
            String path = this.items.get(position);
            // Hidden first, as a recycled holder may have shown the last thumbnail before.
            binding.coverView.setVisibility(View.GONE);
            binding.tvPressToSeeAll.setVisibility(View.GONE);
            if (isLast) {
                View coverView = binding.coverView;
                Intrinsics.checkNotNullExpressionValue(coverView, "binding.coverView");
                coverView.setVisibility(View.VISIBLE);
                TextView seeAllView = binding.tvPressToSeeAll;
                Intrinsics.checkNotNullExpressionValue(seeAllView, "binding.tvPressToSeeAll");
                seeAllView.setVisibility(View.VISIBLE);
            }
            String thumbnailUrl;
            try {
                // The URL is base + "thumbnails/" + folder + aspect suffix + rest of path. For
                // example, path "cars/a.jpg" with suffix S gives base + "thumbnails/carsS/a.jpg".
                String baseUrl = ApiEndpoints.INSTANCE.getWallPaperUrl(false);
                ScreenInfo screenInfo = ScreenInfo.instance;
                Objects.requireNonNull(screenInfo);
                int aspectIndex = screenInfo.aspectIndex;
                String[] aspectSuffixes = screenInfo.aspectSuffixes;
                // An aspectIndex past the end of the array falls back to the last suffix, so index
                // 5 with three suffixes uses aspectSuffixes[2].
                String suffix = aspectSuffixes[aspectIndex < aspectSuffixes.length ? screenInfo.aspectIndex : aspectSuffixes.length - 1];
                int slashIndex = StringsKt.indexOf(path, '/', 0, false);
                // A path with no slash (index -1) or with a leading slash (index 0) has no folder
                // part, so no thumbnail URL is built.
                if (slashIndex > 0) {
                    String folder = path.substring(0, slashIndex);
                    Intrinsics.checkNotNullExpressionValue(folder, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    String fileName = path.substring(slashIndex);
                    Intrinsics.checkNotNullExpressionValue(fileName, "(this as java.lang.String).substring(startIndex)");
                    thumbnailUrl = baseUrl + "thumbnails/" + folder + suffix + fileName;
                } else {
                    thumbnailUrl = "";
                }
            } catch (Exception e) {
                thumbnailUrl = "";
            }
            // The first request carries the adapter's shared RequestOptions. If it fails, the
            // error() request loads the full image from ApiEndpoints.getImageUrl(path, false)
            // without those options.
            CategoryListAdapter.this.getRequestManager().load(thumbnailUrl).apply(CategoryListAdapter.this.getRequestOptions())
                    .error(CategoryListAdapter.this.getRequestManager().load(ApiEndpoints.INSTANCE.getImageUrl(path, false)))
                    .into(binding.imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Function3 listener = CategoryListAdapter.this.onImageClick;
                    if (listener != null) {
                        // position is the index inside this strip, not the outer adapter position.
                        Integer clickedPosition = position;
                        CategoryModel category = ImageRowAdapter.this.category;
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        listener.invoke(clickedPosition, category, view);
                    }
                }
            });
        }
    }

    @Override
    public int getDataCount() {
        // Each category takes two positions, a title and then its strip, so 3 from the base count
        // becomes 6.
        return super.getDataCount() * 2;
    }

    // Even positions show a category title, odd positions its row of images
    @Override
    public int getItemViewType(int position) {
        return (position % 2 == 0 ? 1 : 0) != 0 ? getViewTypeSpare() : getScrollDelay();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Only getViewTypeSpare() is tested here, so any other view type, including
        // getScrollDelay(), is inflated as a strip.
        if (viewType == getViewTypeSpare()) {
            ItemCollectionViewBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), com.dravinor.hdvideo.wallpapers.R.layout.item_collection_view, parent, false);
            Intrinsics.checkNotNullExpressionValue(headerBinding, "ItemCollectionViewBindin\u2026lse\n                    )");
            return new CategoryViewHolder(headerBinding);
        }
        ItemHorizontalScrollImagesCollectionBinding rowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), com.dravinor.hdvideo.wallpapers.R.layout.item_horizontal_scroll_images_collection, parent, false);
        Intrinsics.checkNotNullExpressionValue(rowBinding, "ItemHorizontalScrollImag\u2026lse\n                    )");
        return new HorizontalScrollViewHolder(rowBinding);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Halving maps both rows of a pair to one category: positions 4 and 5 both give index 2.
        int index = position / 2;
        if (holder instanceof CategoryViewHolder) {
            CategoryModel categoryModel = this.items.get(index);
            TextView titleView = ((CategoryViewHolder) holder).binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(titleView, "binding.tvTitle");
            titleView.setText(categoryModel.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Function3<? super View, ? super Integer, ? super CategoryModel, Unit> listener = CategoryListAdapter.this.itemClickListener;
                    if (listener != null) {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        // The listener gets the adapter position, which is twice the category
                        // index (for example 4 for the third category).
                        listener.invoke(view, position, categoryModel);
                    }
                }
            });
        } else if (holder instanceof HorizontalScrollViewHolder) {
            ItemHorizontalScrollImagesCollectionBinding binding = ((HorizontalScrollViewHolder) holder).binding;
            // A new inner adapter is made on every bind, so a recycled strip does not keep the
            // previous category's thumbnails.
            ImageRowAdapter imageRowAdapter = new ImageRowAdapter();
            RecyclerView recyclerView = binding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.horizontalRecyclerView");
            recyclerView.setAdapter(imageRowAdapter);
            RecyclerView layoutTarget = binding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(layoutTarget, "binding.horizontalRecyclerView");
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so thumbnails sit side by side and
            // are not shown in reverse order.
            layoutTarget.setLayoutManager(new LinearLayoutManager(App.getInstance(), 0, false));
            CategoryModel rowCategory = this.items.get(index);
            Intrinsics.checkNotNullParameter(rowCategory, "data");
            int size = rowCategory.getWalls().size();
            // category is assigned before the data, so taps report this strip's category. When the
            // category has no walls, setData is skipped and the new adapter keeps the items it
            // started with.
            imageRowAdapter.category = rowCategory;
            if (size != 0) {
                imageRowAdapter.setData(rowCategory.getWalls());
            }
        }
    }

    public static final class CategoryViewHolder extends DataBindingAdapter.BindingViewHolder<CategoryModel, ItemCollectionViewBinding> {
        public CategoryViewHolder(ItemCollectionViewBinding binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
        }
    }

    public static final class HorizontalScrollViewHolder extends DataBindingAdapter.BindingViewHolder<List<? extends String>, ItemHorizontalScrollImagesCollectionBinding> {
        public HorizontalScrollViewHolder(ItemHorizontalScrollImagesCollectionBinding binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
        }
    }
}
