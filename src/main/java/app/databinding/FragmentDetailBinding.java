/*
 * Holds final references to the preview screen's views. These are the top bar with back button,
 * title and screenSwitch, the pager, imageViewAnimation, the action row with its favorite, heart,
 * download, rewarded-ad and share views, and the ads and preview containers.
 * FragmentDetailBindingImpl fills every field once through the constructor, reading each slot from
 * its own map, so this class only stores what it is handed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for the preview screen. Every field is final and set once in the constructor.
 */
public abstract class FragmentDetailBinding extends LayoutBinding {

  public final ConstraintLayout actionsLayout;

  public final ImageButton backButton;

  /**
   * backgroundView is another plain View, read from slot 1 without a narrower cast.
   */
  public final View backgroundView;

  public final FrameLayout containerAds;

  public final FrameLayout containerTop;

  /**
   * This is the layout root, slot 0 in FragmentDetailBindingImpl.
   */
  public final FrameLayout rootLayout;

  /**
   * downloadButton (slot 11), heartImageView (slot 10), iconRewardedAd (slot 12), screenSwitch
   * (slot 5) and shareButton (slot 13) are all ImageViews, so only argument position ties each
   * field to its view.
   */
  public final ImageView downloadButton;

  /**
   * This is typed as a plain View, so ImageView methods need a cast.
   */
  public final View favoriteButton;

  public final ImageView heartImageView;

  public final ImageView iconRewardedAd;

  /**
   * Slot 7. The cast to ShapeableImageView fails if the layout uses a plain ImageView for this id.
   */
  public final ShapeableImageView imageViewAnimation;

  public final FrameLayout previewLayout;

  public final ImageView screenSwitch;

  public final ImageView shareButton;

  public final TextView titleTv;

  /**
   * Slot 6, passed last to the constructor.
   */
  public final ViewPager viewPager;

  /**
   * Parameter order must match FragmentDetailBindingImpl's casts. There are four FrameLayouts and several
   * ImageViews, so swapping same-typed arguments compiles but binds the wrong views.
   */
  public FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionsLayout, ImageButton backButton, View backgroundView,
      FrameLayout containerAds, FrameLayout containerTop, FrameLayout rootLayout,
      ImageView downloadButton, View favoriteButton, ImageView heartImageView,
      ImageView iconRewardedAd, ShapeableImageView imageViewAnimation, FrameLayout previewLayout,
      ImageView screenSwitch, ImageView shareButton, TextView titleTv, ViewPager viewPager) {
    // The field count is forwarded unchanged. FragmentDetailBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsLayout = actionsLayout;
    this.backButton = backButton;
    this.backgroundView = backgroundView;
    this.containerAds = containerAds;
    this.containerTop = containerTop;
    this.rootLayout = rootLayout;
    this.downloadButton = downloadButton;
    this.favoriteButton = favoriteButton;
    this.heartImageView = heartImageView;
    this.iconRewardedAd = iconRewardedAd;
    this.imageViewAnimation = imageViewAnimation;
    this.previewLayout = previewLayout;
    this.screenSwitch = screenSwitch;
    this.shareButton = shareButton;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }
}
