/*
 * Builds the list screen binding from an inflated root. mapBindings fills a fourteen-slot array
 * from viewIdMap. The private constructor hands slots 1 to 13 to the base, keeps slot 0, tags the
 * root with this binding, sets pendingFlags to 1 and requests a rebind. pendingFlags is shared by
 * executeBindings, which zeros it, and hasPendingBindings, which tests it. Both hold the instance
 * lock, and the constructor writes the flag under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The root of this layout is a CoordinatorLayout, kept as rootLayout. The thirteen mapped views go
 * to the base.
 */
public class FragmentListWallpaperBindingImpl extends FragmentListWallpaperBinding {
    
    /**
     * Thirteen ids take slots 1 to 13. The ivHeader id at slot 6 becomes headerImage, and
     * tvGuideWhenEmpty at slot 12 becomes guideText.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Kept in this class because the base declares no root field. It is cast from slot 0 as a
     * CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * The -1L initializer runs after the super call and is overwritten with 1L before the
     * constructor returns.
     */
    public long pendingFlags = -1L;
    
    static {
        // Each number here is read back by index in the private constructor, so changing a slot
        // means changing the matching cast.
        viewIdMap.put(R.id.headerLayout, 1);
        viewIdMap.put(R.id.backButton, 2);
        viewIdMap.put(R.id.titleTv, 3);
        viewIdMap.put(R.id.appBarLayout, 4);
        viewIdMap.put(R.id.collapsingToolbarLayout, 5);
        viewIdMap.put(R.id.ivHeader, 6);
        viewIdMap.put(R.id.toolbar, 7);
        viewIdMap.put(R.id.backButtonToolbar, 8);
        viewIdMap.put(R.id.recyclerView, 9);
        viewIdMap.put(R.id.emptyView, 10);
        viewIdMap.put(R.id.ivEmptyList, 11);
        viewIdMap.put(R.id.tvGuideWhenEmpty, 12);
        viewIdMap.put(R.id.scrollTopButton, 13);
    }

    
    public FragmentListWallpaperBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus 13 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }

    private FragmentListWallpaperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order, not the slot order: 4, 2, 8, 5, 10, 1,
        // 11, 6, 9, 13, 3, 7, 12. A swap here would fail the casts or bind the wrong view.
        super(bindingComponent, root, 0, (AppBarLayout)bindings[4], (ImageButton)bindings[2], (ImageView)bindings[8], (CollapsingToolbarLayout)bindings[5], (LinearLayout)bindings[10], (ConstraintLayout)bindings[1], (ImageView)bindings[11], (ShapeableImageView)bindings[6], (RecyclerView)bindings[9], (FloatingActionButton)bindings[13], (AppCompatTextView)bindings[3], (Toolbar)bindings[7], (TextView)bindings[12]);
        this.rootLayout = (CoordinatorLayout)bindings[0];
        // Clears the root's plain tag only. The keyed tag below uses a separate slot.
        this.rootLayout.setTag(null);
        // Stored under the dataBinding key, so code holding only the root view can fetch this
        // binding from its tags.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Any nonzero value counts as pending until executeBindings() stores 0.
            this.pendingFlags = 1L;
        }
        this.requestRebind();
    }


    

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared here, and no view property is set.
            this.pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
            // Returned inside the synchronized block, so the answer reflects one locked read.
            return false;
        }
    }
}
