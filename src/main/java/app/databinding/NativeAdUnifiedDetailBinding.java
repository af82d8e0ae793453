/*
 * Abstract binding for the detail-screen native ad layout. The constructor takes twelve views,
 * keeps only the ConstraintLayout root as a field and passes the binding component, root and field
 * count to LayoutBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.ui.custom.StatusBarView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

public abstract class NativeAdUnifiedDetailBinding extends LayoutBinding {

  /**
   * Assigning this in a static block keeps it from being a compile-time constant, so it is read at
   * run time rather than inlined.
   */
  public static final int DEFAULT_FLAGS;

  /**
   * Filled from slot 0 of the implementation's bindings array, so it is the same object as the
   * inflated root view.
   */
  public final ConstraintLayout rootLayout;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * rootLayout is the one view exposed as a field. It is set once here and never reassigned.
   */
  public NativeAdUnifiedDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adAdvertiser, ImageView adAppIcon, MaterialButton adCallToAction,
      TextView adHeadline, MediaView adMedia, RatingBar adStars, TextView adStarsText,
      Barrier barrier, Barrier barrier2, ConstraintLayout rootLayout, NativeAdView nativeAdView,
      StatusBarView status_bar) {
    // This must run first, before rootLayout can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
