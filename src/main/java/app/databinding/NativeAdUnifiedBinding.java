/*
 * Abstract binding for the unified native ad layout. The constructor receives eleven views and
 * keeps the advertiser, icon, call-to-action, headline, media, stars, ad view and root as final
 * fields. It hands the binding component, root and field count to LayoutBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for the native ad layout. rootLayout is the root (slot 0) and nativeAdView is slot 1 in
 * NativeAdUnifiedBindingImpl.
 */
public abstract class NativeAdUnifiedBinding extends LayoutBinding {

  /**
   * Assigning this in a static block keeps it from being a compile-time constant, so it is read at
   * run time rather than inlined.
   */
  public static final int DEFAULT_FLAGS;

  public final TextView adAdvertiser;

  public final ShapeableImageView adAppIcon;

  public final MaterialButton adCallToAction;

  public final TextView adHeadline;

  public final MediaView adMedia;

  public final RatingBar adStars;

  public final NativeAdView nativeAdView;

  /**
   * The same object as the root view given to the constructor, since the implementation fills it
   * from slot 0.
   */
  public final FrameLayout rootLayout;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * Parameter order must match NativeAdUnifiedBindingImpl. The three TextViews and two Barriers share
   * types, so a swap compiles but binds the wrong views.
   */
  public NativeAdUnifiedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adAdvertiser, ShapeableImageView adAppIcon, MaterialButton adCallToAction,
      TextView adHeadline, MediaView adMedia, RatingBar adStars, Barrier barrier,
      Barrier barrier2, TextView iconAd, NativeAdView nativeAdView, FrameLayout rootLayout) {
    // The view fields can be assigned only after this call, and each final field exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adStars = adStars;
    this.nativeAdView = nativeAdView;
    this.rootLayout = rootLayout;
  }
}
