/*
 * Abstract binding for a view pager details page. It exposes the card root, video container,
 * preview image, sound icon and progress bar as final fields, each assigned once from the
 * constructor arguments in declaration order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemViewPagerDetailsBinding extends LayoutBinding {

  /**
   * This is assigned in a static block rather than an initializer. That makes it not a
   * compile-time constant, so it is read at run time instead of being inlined.
   */
  public static final int DEFAULT_FLAGS;

  public final CardView videoCard;

  public final FrameLayout containerVideo;

  public final ImageView imageView;

  /**
   * Both this and imageView are ImageViews, so only argument position tells them apart. Swapping
   * the two arguments compiles but binds the wrong views.
   */
  public final ImageView ivIconSound;

  public final ProgressBar progressBar;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * videoCard is the layout root, slot 0 in ItemViewPagerDetailsBindingImpl.
   */
  public ItemViewPagerDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView videoCard, FrameLayout containerVideo, ImageView imageView, ImageView ivIconSound,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoCard = videoCard;
    this.containerVideo = containerVideo;
    this.imageView = imageView;
    this.ivIconSound = ivIconSound;
    this.progressBar = progressBar;
  }
}
