/*
 * Holds typed references to the editor's views. FragmentEditorBindingImpl supplies all seven
 * through the constructor. The constructor stores each in a final field and forwards the binding
 * component, root and field count to LayoutBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Base for the editor layout (fragment_editor): the zoomable picture, the lock-screen overlay, the
 * top bar with back button, title and preview box, and the set button. FragmentEditorBindingImpl
 * passes the views in this parameter order, not in slot order.
 */
public abstract class FragmentEditorBinding extends LayoutBinding {

    /**
     * Slot 3, the only ImageButton in this layout.
     */
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ConstraintLayout containerTop;

    /**
     * A GestureImageView from the gestures library, read from slot 1.
     */
    @NonNull
    public final GestureImageView imageViewFull;

    @NonNull
    public final MaterialCheckBox previewCheckbox;

    /**
     * Holds the lock-screen mock shown over the picture while previewCheckbox is ticked.
     */
    @NonNull
    public final FrameLayout previewLayout;

    /**
     * Slot 7. It is typed as TextView, so the set button is a text view rather than a Button.
     */
    @NonNull
    public final TextView setWallpaperButton;

    @NonNull
    public final TextView titleTv;

    public FragmentEditorBinding(Object _bindingComponent, @NonNull View root, int _localFieldCount, @NonNull ImageButton backButton, @NonNull ConstraintLayout containerTop, @NonNull GestureImageView imageViewFull, @NonNull MaterialCheckBox previewCheckbox, @NonNull FrameLayout previewLayout, @NonNull TextView setWallpaperButton, @NonNull TextView titleTv) {
        super(_bindingComponent, root, _localFieldCount);
        this.backButton = backButton;
        this.containerTop = containerTop;
        this.imageViewFull = imageViewFull;
        this.previewCheckbox = previewCheckbox;
        this.previewLayout = previewLayout;
        this.setWallpaperButton = setWallpaperButton;
        this.titleTv = titleTv;
    }
}
