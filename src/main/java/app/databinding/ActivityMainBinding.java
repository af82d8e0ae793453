/*
 * Holds typed references to the main screen's views so callers reach them without lookups. The
 * constructor takes four views but stores three. containerBottom is accepted only so that the
 * parameters match the arguments ActivityMainBindingImpl passes.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.ui.custom.BaseViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Base for the main tabs layout. ActivityMainBindingImpl passes views in constructor order: viewPager
 * comes from slot 1 and mainTabLayout from slot 3.
 */
public abstract class ActivityMainBinding extends LayoutBinding {

  public final FrameLayout containerAds;

  public final TabLayout mainTabLayout;

  public final BaseViewPager viewPager;

  /**
   * containerAds comes from slot 4, and the field count is handed unchanged to LayoutBinding.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerAds, LinearLayoutCompat containerBottom, TabLayout mainTabLayout,
      BaseViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerAds = containerAds;
    this.mainTabLayout = mainTabLayout;
    this.viewPager = viewPager;
  }
}
