/*
 * Binds a MoreAppModel to a list item: Glide loads the thumbnail and the name is set as text
 * whenever the model changed or the initial pass is pending. setModel sets dirtyFlags bit 0x1 and
 * the constructor sets bit 0x2. executeBindings snapshots and clears both bits under the lock,
 * then reads the model outside it. Views come from a 5-slot array in which slots 3 and 4 are found
 * by id, and slots 1 and 2 have no id entry.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bumptech.glide.Glide;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.MoreAppModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public class ItemMoreAppBindingImpl extends ItemMoreAppBinding {

    /**
     * Maps layout ids to slots in the bindings array. thumbnailView and nameView, at slots 1 and
     * 2, have no entry here.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();

    static {
        idToIndex.put(R.id.appThumbnail, 3);
        idToIndex.put(R.id.downloadButton, 4);
    }

    /**
     * Holds -1L only between field initialization and the constructor body, which sets it to 2L.
     */
    public long dirtyFlags = -1L;
    /**
     * Comes from slot 0 and is assigned after the super call because the base has no root field.
     */
    public final ConstraintLayout rootLayout;

    public ItemMoreAppBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // 5 slots: the root at 0 plus the four views at 1 to 4.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, idToIndex));
    }

    private ItemMoreAppBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // These casts throw ClassCastException if the layout's view types differ.
        super(_bindingComponent, _root, 0, (ImageView) bindings[1],
(TextView) bindings[2],
(ShapeableImageView) bindings[3],
(MaterialButton) bindings[4]);

// Only the views without an idToIndex entry, and the root, get their tag reset.
this.thumbnailView.setTag(null);
this.nameView.setTag(null);
this.rootLayout = (ConstraintLayout) bindings[0];
this.rootLayout.setTag(null);
// Stores this binding on the root view under R.id.dataBinding so it can be read back from the
// view.
_root.setTag(R.id.dataBinding, this);
synchronized (this) {
    // Bit 1 (0x2) marks the initial bind. Because executeBindings() tests mask 0x3, the first pass runs even if
    // setModel is never called.
    dirtyFlags = 2L;
}
// Called only once the views, root tag and flags are all in place.
requestRebind();
    }

    // whether bindings are pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(MoreAppModel Model) {
        this.model = Model;
        synchronized(this) {
            // ORing keeps the 0x2 initial bit if the first bind has not run yet. For example, 2 |
            // 1 = 3.
            dirtyFlags |= 0x1L;
        }
        // lock round-trip only
        synchronized (this) {}
        // Requested on every call, even for a null model. executeBindings then passes null strings
        // to Glide and to the text setter.
        super.requestRebind();
    }

    // applies pending bindings
    @Override
    public void executeBindings() {
        // A local that shadows the field, so every test below uses this snapshot.
        long dirtyFlags = 0;
        String tempModelThumbnail = null;
        String tempModelName = null;
        synchronized(this) {
            // Snapshot and clear the flags under the lock, so a setModel landing mid-bind sets a
            // fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so both getters use the same model even if setModel runs at the
        // same moment.
        MoreAppModel model = this.model;

        // 0x3 covers both bits. After setModel alone the snapshot is 1, and 1 & 3 = 1, so the
        // model is read. After construction alone it is 2, and 2 & 3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both strings null, and the load and text calls below still
                // run with them.
                if (model != null) {
                    // read model.thumbnail
                    tempModelThumbnail = model.getThumbnail();
                    // read model.name
                    tempModelName = model.getName();
                }
        }
        // Uses the same mask as above, so the views are updated exactly when the model fields were
        // read.
        if ((dirtyFlags & 0x3L) != 0) {
            // load the thumbnail into the image view
            Glide.with(this.thumbnailView.getContext()).load(tempModelThumbnail).centerCrop().into(this.thumbnailView);
            // Glide loads the image asynchronously after the request above, while the name is set
            // at once.
            TextViewBindingAdapter.setText(this.nameView, tempModelName);
        }
    }
    /*flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
