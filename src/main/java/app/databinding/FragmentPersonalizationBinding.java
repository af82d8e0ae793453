/*
 * Abstract base for the personalization screen. A subclass resolves the app bar, back button,
 * profile name and picture, tabs and view pager and hands them in, and the constructor forwards
 * only the binding component, root and local field count upward.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dravinor.hdvideo.wallpapers.ui.custom.TabBarLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for the personalization layout. It declares no variables and stores none of the six views
 * passed in.
 */
public abstract class FragmentPersonalizationBinding extends LayoutBinding {

  public FragmentPersonalizationBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ImageView backButton, TextView profileName, ImageView profilePic, TabBarLayout tabs, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
