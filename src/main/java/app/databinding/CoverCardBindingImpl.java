package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.ui.custom.AnimCardView;
import com.applovin.mediation.R;

public class CoverCardBindingImpl extends CoverCardBinding {

  /**
   * imageView's key comes from the imported R class and the others from the app's R. The
   * constructor depends only on slots 1 to 3.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.imageView,	1);
	  sViewsWithIds.put(com.dravinor.hdvideo.wallpapers.R.id.coverView,	2);
	  sViewsWithIds.put(com.dravinor.hdvideo.wallpapers.R.id.tvPressToSeeAll,	3);
  }
    public CoverCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 covers slots 0 through 3.
    this(bindingComponent, root, ViewDataBinding.i(bindingComponent, root, 4, sViewsWithIds));
  }
    private CoverCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(AnimCardView) bindings[0]
            ,(View) bindings[2]
            ,(AppCompatImageView) bindings[1]
            ,(TextView) bindings[3]
            );
        // coverCard is slot 0, the root itself, so it has no map entry.
        this.coverCard.setTag(null);
        // This is fully qualified because the short name R in this file refers to the imported
        // class.
        root.setTag(com.dravinor.hdvideo.wallpapers.R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 1L;
        }
        k();
    }
    public long dirtyFlags = -1L;

    /**
     * Clears the dirty flags.
     */
    @Override
    public void b() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Returns whether any dirty flags are set.
     */
    @Override
    public boolean e() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}
