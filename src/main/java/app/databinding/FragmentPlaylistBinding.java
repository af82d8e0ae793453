/*
 * Abstract base for the playlist screen. The subclass resolves six views and passes them in, and
 * the constructor keeps every one as a public final field, so callers reach the delay text,
 * empty-state text and button, list, wallpaper switch and title without id lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.ui.custom.CustomSwitch;
import com.google.android.material.button.MaterialButton;

/**
 * Base for the playlist layout. It declares no variables.
 */
public abstract class FragmentPlaylistBinding extends LayoutBinding {
  public final TextView delayTimeView;
  public final MaterialButton noImagesButton;
  public final TextView noImagesView;
  public final RecyclerView recyclerView;
  public final CustomSwitch setWallpaperButton;
  public final TextView titleView;

  /**
   * setWallpaperButton is a CustomSwitch, not a button type.
   */
  public FragmentPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView delayTimeView, MaterialButton noImagesButton, TextView noImagesView, RecyclerView recyclerView, CustomSwitch setWallpaperButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument lands in the field of the same name; the subclass supplies them from slots 3,
    // 5, 4, 6, 1 and 2 in turn.
    this.delayTimeView = delayTimeView;
    this.noImagesButton = noImagesButton;
    this.noImagesView = noImagesView;
    this.recyclerView = recyclerView;
    this.setWallpaperButton = setWallpaperButton;
    this.titleView = titleView;
  }
}
