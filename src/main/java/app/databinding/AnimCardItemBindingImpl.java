package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.ui.custom.AnimCardView;
import com.applovin.mediation.R;

/**
 * Card item binding: slot 0 is the card root, slot 1 the icon and slot 2 the title.
 */
public class AnimCardItemBindingImpl extends AnimCardItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Two ids are registered, so the bindings array has three slots once the root is counted.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageView, 1);
        sViewsWithIds.put(com.applovin.sdk.R.id.title, 2);
    }

    public AnimCardItemBindingImpl(q.l.c bindingComponent, View root) {
        // Collects the root view and the views registered in sViewsWithIds
        this(bindingComponent, root, ViewDataBinding.i(bindingComponent, root, 3, sViewsWithIds));
    }

    private AnimCardItemBindingImpl(q.l.c bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AnimCardView) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        // Clears the card root's plain tag. The keyed tag set on the next line is stored
        // separately.
        this.cardView.setTag(null);
        root.setTag(com.dravinor.hdvideo.wallpapers.R.id.dataBinding, this);
        synchronized (this) {
            // Starts dirty, so e() returns true until b() resets the flags to 0.
            this.mDirtyFlags = 1;
        }
        k();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void b() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
