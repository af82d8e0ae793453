/*
 * Exposes the collection screen's list and root container as typed fields. The constructor
 * receives five views in the order FragmentCollectionBindingImpl passes them, but keeps only
 * recyclerView and rootContainer. The status bar and the two header texts are accepted and not
 * stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.ui.custom.StatusBarView;

/**
 * rootContainer is the layout root, slot 0 in FragmentCollectionBindingImpl. recyclerView comes from slot
 * 4.
 */
public abstract class FragmentCollectionBinding extends LayoutBinding {

  public final RecyclerView recyclerView;

  public final FrameLayout rootContainer;

  public FragmentCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, FrameLayout rootContainer, StatusBarView statusBar,
      TextView tvHeaderSubtitle, TextView tvHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
  }
}
