package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.ui.custom.CustomSwitch;
import com.google.android.material.button.MaterialButton;

/**
 * Base for the wallpaper settings layout. It declares no variables and stores none of the six
 * views passed in.
 */
public abstract class WallpaperSettingsBinding extends ViewDataBinding {

  /**
   * setWallpaperButton is a CustomSwitch, not a button type.
   */
  public WallpaperSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView delayTimeView, MaterialButton noImagesButton, TextView noImagesView, RecyclerView recyclerView, CustomSwitch setWallpaperButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
