/*
 * Holds final references to the card root, a plain View, an image view and a text view. The
 * generated subclass resolves these from its slot array and passes them in once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.ui.custom.AnimCardView;

/**
 * coverCard is the layout root, slot 0 in ItemCollectionRowImageBindingImpl. All fields are final and set only
 * in the constructor.
 */
public abstract class ItemCollectionRowImageBinding extends LayoutBinding {

  public final AnimCardView coverCard;

  /**
   * Read from slot 2 and typed as a plain View, so any view class passes the cast.
   */
  public final View coverView;

  public final AppCompatImageView imageView;

  public final TextView tvPressToSeeAll;

  /**
   * Argument order must match the casts in ItemCollectionRowImageBindingImpl.
   */
  public ItemCollectionRowImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimCardView coverCard, View coverView, AppCompatImageView imageView,
      TextView tvPressToSeeAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverCard = coverCard;
    this.coverView = coverView;
    this.imageView = imageView;
    this.tvPressToSeeAll = tvPressToSeeAll;
  }
}
