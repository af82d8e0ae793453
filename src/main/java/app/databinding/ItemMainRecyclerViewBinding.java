/*
 * Holds the card root and three image views of a list item, supplied once by the generated
 * subclass, along with a constant defaultFlag of 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.ui.custom.AnimCardView;

/**
 * Base for a card item. In ItemMainRecyclerViewBindingImpl the card is the root at slot 0, and the three
 * ImageViews sit in slots 1 to 3.
 */
public abstract class ItemMainRecyclerViewBinding extends LayoutBinding {
    
    /**
     * Comes from slot 0, so this is the same object as the root view.
     */
    @NonNull
    public final AnimCardView cardView;

    @NonNull
    public final ImageView favoriteStatus;

    @NonNull
    public final ImageView imageView;

    /**
     * Filled from slot 3, whose id is statusLivePhotoView.
     */
    @NonNull
    public final ImageView livePhotoView;

    public static final int defaultFlag = 0;

    /**
     * imageView gets slot 1, favoriteStatus gets slot 2 and livePhotoView gets slot 3, although
     * favoriteStatus comes before imageView in this parameter list.
     */
    public ItemMainRecyclerViewBinding(Object _bindingComponent, @NonNull View root, int _localFieldCount, @NonNull AnimCardView cardView, @NonNull ImageView favoriteStatus, @NonNull ImageView imageView, @NonNull ImageView livePhotoView) {
        // The views stay here, and the parent sees only the component, the root and the subclass's
        // field count of 0.
        super(_bindingComponent, root, _localFieldCount);
        this.cardView = cardView;
        this.favoriteStatus = favoriteStatus;
        this.imageView = imageView;
        this.livePhotoView = livePhotoView;
    }
}
