/*
 * Holds typed references to a list screen with a collapsing header. The views are the app bar and
 * its collapsing toolbar, the header block with image and title, the toolbar with its own back
 * button, the list, an empty-state block and a scrollTopButton. FragmentListWallpaperBindingImpl
 * passes all thirteen views once through the constructor, and this class only stores them in final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for a list layout with a collapsing header. Some field names differ from their parameters:
 * appBarLayout becomes appBar, collapsingToolbarLayout becomes collapsingToolbar, and toolBar
 * becomes toolbar.
 */
public abstract class FragmentListWallpaperBinding extends LayoutBinding {
    
    @NonNull
    public final AppBarLayout appBar;

    /**
     * The header's back button (slot 2) is an ImageButton, while backButtonToolbar below is a
     * separate ImageView from slot 8.
     */
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageView backButtonToolbar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * emptyView, emptyListImage and guideText come from the ids emptyView, ivEmptyList and
     * tvGuideWhenEmpty.
     */
    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Slot 11. It is a plain ImageView, unlike headerImage, which must be a ShapeableImageView.
     */
    @NonNull
    public final ImageView emptyListImage;

    /**
     * Filled from the ivHeader id, slot 6 in FragmentListWallpaperBindingImpl.
     */
    @NonNull
    public final ShapeableImageView headerImage;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A FloatingActionButton from slot 13, the last mapped slot.
     */
    @NonNull
    public final FloatingActionButton scrollTopButton;

    /**
     * Declared as AppCompatTextView, which is narrower than guideText's TextView, so the titleTv
     * view must be an AppCompatTextView or the cast fails.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * This is the androidx.appcompat Toolbar from slot 7, so a platform android.widget.Toolbar in
     * the layout would fail the cast.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView guideText;

    /**
     * All thirteen views are stored. The argument order must match FragmentListWallpaperBindingImpl's call,
     * where titleText receives slot 3 (titleTv) and guideText receives slot 12.
     */
    public FragmentListWallpaperBinding(Object _bindingComponent, @NonNull View root, int _localFieldCount, @NonNull AppBarLayout appBarLayout, @NonNull ImageButton backButton, @NonNull ImageView backButtonToolbar, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull LinearLayout emptyView, @NonNull ConstraintLayout headerLayout, @NonNull ImageView emptyListImage, @NonNull ShapeableImageView headerImage, @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton scrollTopButton, @NonNull AppCompatTextView titleText, @NonNull Toolbar toolBar, @NonNull TextView guideText) {
        // The assignments run after super returns, so LayoutBinding's constructor sees none of
        // these fields set.
        super(_bindingComponent, root, _localFieldCount);
        this.appBar = appBarLayout;
        this.backButton = backButton;
        this.backButtonToolbar = backButtonToolbar;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.emptyView = emptyView;
        this.headerLayout = headerLayout;
        this.emptyListImage = emptyListImage;
        this.headerImage = headerImage;
        this.recyclerView = recyclerView;
        this.scrollTopButton = scrollTopButton;
        this.titleText = titleText;
        this.toolbar = toolBar;
        this.guideText = guideText;
    }
}
