/*
 * Binds one row of the more-app dialog. setModel stores a MoreAppModel, sets dirty bit 0 and
 * requests a rebind; executeBindings later copies the model's name into nameView and loads its
 * thumbnail into thumbnailView through Glide. dirtyFlags is the state these methods share, and
 * they touch it only under the instance lock. The constructor maps the views, registers this
 * binding on the root and leaves bit 1 set, so the first pass binds even before any model is
 * given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.MoreAppModel;

public class ItemMoreAppDialogBindingImpl extends ItemMoreAppDialogBinding {

    /**
     * Holds -1 (all bits set) only until the constructor body replaces it with 2. After that only
     * the low two bits are used, as listed in the flag mapping at the end of the class.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public ItemMoreAppDialogBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // There is no id map. The 3 slots hold the root at 0, the thumbnail at 1 and the name at
        // 2.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, null));
    }

    private ItemMoreAppDialogBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (ImageView) bindings[1],
(TextView) bindings[2]);

// None of these views has an id entry, so all three, root included, get their tag reset.
this.thumbnailView.setTag(null);
this.rootLayout = (LinearLayout) bindings[0];
this.rootLayout.setTag(null);
this.nameView.setTag(null);
_root.setTag(R.id.dataBinding, this);
synchronized (this) {
    // Bit 1 (0x2) forces the first bind. setModel adds bit 0, giving 0x3.
    dirtyFlags = 2L;
}
requestRebind();
    }

    // whether bindings are pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so the constructor's 0x2 alone reports a pending bind
            // before the first pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(MoreAppModel Model) {
        // The model is written before the flag is set under the lock, so a pass that later takes
        // the lock and sees bit 0 also sees this model.
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // lock round-trip only
        synchronized (this) {}
        super.requestRebind();
    }

    // applies pending bindings
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String modelName = null;
        String modelThumbnail = null;

        synchronized(this) {
            // Take and clear the flags under the lock, so a concurrent setModel is kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dravinor.hdvideo.wallpapers.data.model.MoreAppModel model = this.model;
        // Example: after construction and one setModel the flags are 0x3, so this branch runs. A
        // later pass with no new setModel reads 0 and leaves both views as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model both strings stay null, and the load and text update still run.
            if (model != null) {
                // read model.name
                modelName = model.getName();
                // read model.thumbnail
                modelThumbnail = model.getThumbnail();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                ImageView imageView = this.thumbnailView;
                // The request options are rebuilt on every bind.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate();
                // resolve the request manager from the fragment or activity hosting the view
                RequestManager requestManager = Glide.get(imageView.getContext()).getRequestManagerRetriever().get(imageView);
                // Loads the thumbnail with these options into the image view, then sets the name.
                requestManager.load(modelThumbnail).apply(options).into(imageView);
                TextViewBindingAdapter.setText(this.nameView, modelName);
            }
        }
    }
    /*flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
