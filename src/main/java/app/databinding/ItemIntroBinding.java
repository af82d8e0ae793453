/*
 * Holds final references to the intro layout's text, container, card and image views, given once
 * by the generated subclass. The parent receives only the component, the root and the field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for the intro layout. introBigText and introNormalText receive the ids introTextBig and
 * introTextNormal, which are slots 2 and 1 in ItemIntroBindingImpl.
 */
public abstract class ItemIntroBinding extends LayoutBinding {
    
    @NonNull
    public final TextView description;

    @NonNull
    public final TextView introBigText;

    @NonNull
    public final TextView introNormalText;

    @NonNull
    public final FrameLayout mainContent;

    /**
     * Filled from slot 5, the player id.
     */
    @NonNull
    public final CardView player;

    /**
     * Filled from slot 6, the previewImage id.
     */
    @NonNull
    public final ShapeableImageView previewImage;

    /**
     * A compile-time constant 0, inlined wherever it is read.
     */
    public static final int defaultFlag = 0;

    /**
     * Seven views come in. The argument order must match ItemIntroBindingImpl's call, whose first argument
     * is slot 7 (description).
     */
    public ItemIntroBinding(Object _bindingComponent, @NonNull View root, int _localFieldCount, @NonNull TextView description, @NonNull TextView introBigText, @NonNull TextView introNormalText, @NonNull FrameLayout mainContent, @NonNull CardView player, @NonNull CardView preview, @NonNull ShapeableImageView previewImage) {
        super(_bindingComponent, root, _localFieldCount);
        this.description = description;
        this.introBigText = introBigText;
        this.introNormalText = introNormalText;
        // mainContent comes from slot 4 and is cast to FrameLayout.
        this.mainContent = mainContent;
        this.player = player;
        this.previewImage = previewImage;
    }
}
