/*
 * Concrete binding for the detail native ad layout. viewIdMap gives eleven child ids slots 1 to
 * 11, and mapBindings fills a twelve-slot array. The private constructor casts each slot into the
 * base's parameter order, marks the binding dirty and asks for a rebind. pendingFlags is the only
 * mutable state; executeBindings clears it and hasPendingBindings reports it, both under the
 * instance lock, and a pass sets no view content.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.ui.custom.StatusBarView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for a native ad layout. The ConstraintLayout root at slot 0 and all eleven mapped views
 * go to the base constructor.
 */
public class NativeAdUnifiedDetailBindingImpl extends NativeAdUnifiedDetailBinding {
    
    /**
     * Slots 1 to 11. The two Barrier ids take slots 6 and 9 and are passed on like the other
     * views.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * The initializer sets -1 after the super call, the constructor body then sets 1, and each
     * pass sets 0.
     */
    public long pendingFlags = -1L;
    
    static {
        // Ids and base parameters do not share names. statusBar in slot 1 is passed last, as
        // status_bar. The adText id fills adStarsText, the ad_headline id fills adHeadline, and
        // the barrier0 id (slot 6) fills barrier2, while R.id.barrier (slot 9) fills barrier.
        viewIdMap.put(R.id.statusBar, 1);
        viewIdMap.put(R.id.nativeAdView, 2);
        viewIdMap.put(R.id.adAppIcon, 3);
        viewIdMap.put(R.id.adText, 4);
        viewIdMap.put(R.id.ad_headline, 5);
        viewIdMap.put(R.id.barrier0, 6);
        viewIdMap.put(R.id.adAdvertiser, 7);
        viewIdMap.put(R.id.adStars, 8);
        viewIdMap.put(R.id.barrier, 9);
        viewIdMap.put(R.id.adMedia, 10);
        viewIdMap.put(R.id.adCallToAction, 11);
    }

    
    public NativeAdUnifiedDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the 11 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, NativeAdUnifiedDetailBindingImpl.viewIdMap));
    }

    private NativeAdUnifiedDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order. Slot 7 (adAdvertiser) comes first, slot
        // 0 (the root) is the tenth argument and slot 1 (statusBar) is last.
        super(bindingComponent, root, 0, (TextView)bindings[7], (ImageView)bindings[3], (MaterialButton)bindings[11], (TextView)bindings[5], (MediaView)bindings[10], (RatingBar)bindings[8], (TextView)bindings[4], (Barrier)bindings[9], (Barrier)bindings[6], (ConstraintLayout)bindings[0], (NativeAdView)bindings[2], (StatusBarView)bindings[1]);
        // rootLayout is inherited rather than declared here. It was filled from slot 0 by the call
        // above.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        this.requestRebind();
    }


    

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so this returns true from construction until the first
            // executeBindings.
            if (this.pendingFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}
