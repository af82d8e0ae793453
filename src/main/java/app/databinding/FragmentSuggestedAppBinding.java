/*
 * Holds final references to views of a screen layout, which a generated subclass looks up and
 * passes into the constructor once. The constructor hands the binding component, root and local
 * field count to the parent and keeps seven of the incoming views as fields. Callers read these
 * fields after construction to reach the list, the progress bar and the clickable blocks.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.ui.custom.StatusBarView;

/**
 * Base for the More tab binding. Each public field is final and set once in the
 * constructor, so a view reference never changes for the binding's lifetime.
 */
public abstract class FragmentSuggestedAppBinding extends LayoutBinding {

  /**
   * Comes from slot 14 of the subclass's bindings array, the apps_rv id.
   */
  public final RecyclerView appsRv;

  public final LinearLayout downloadBlock;

  public final LinearLayout favoriteBlock;

  public final View lineView5;

  public final ProgressBar progressBar;

  public final LinearLayout requestWallpaperBlock;

  public final LinearLayout settingsBlock;

  /**
   * Parameter order must match the casts in FragmentSuggestedAppBindingImpl. Swapping two same-typed
   * arguments, such as the LinearLayout blocks, still compiles but binds the wrong views.
   */
  public FragmentSuggestedAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView appsRv, TextView coupleWallTv, LinearLayout downloadBlock,
      LinearLayout favoriteBlock, View lineView5, TextView notificationSoundTitle,
      LinearLayout optionsMenu, TextView otherAppTitle, ProgressBar progressBar,
      LinearLayout requestWallpaperBlock, TextView rqWallpaperTv, LinearLayout settingsBlock,
      StatusBarView statusBar, TextView titleText) {
    // The parent receives the local field count unchanged, and the subclass always passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appsRv = appsRv;
    this.downloadBlock = downloadBlock;
    this.favoriteBlock = favoriteBlock;
    this.lineView5 = lineView5;
    this.progressBar = progressBar;
    this.requestWallpaperBlock = requestWallpaperBlock;
    this.settingsBlock = settingsBlock;
  }
}
