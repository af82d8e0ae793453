/*
 * Abstract binding for a lock-screen preview; the constructor takes the date and hour TextViews
 * and forwards only the binding component, root and local field count to LayoutBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the Vivo lock-screen mock. It declares no variables and keeps no view fields.
 */
public abstract class PreviewLockScreenVivoBinding extends LayoutBinding {

  /**
   * The subclass passes previewDate's view as dateView and previewHour's as hourView.
   */
  public PreviewLockScreenVivoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateView, TextView hourView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
