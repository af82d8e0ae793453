/*
 * Abstract base for the search screen. A subclass resolves sixteen views and passes them in, and
 * the constructor keeps twelve of them as public final fields: the search input and its buttons,
 * filter tabs, three lists, progress and empty-result indicators, header texts and a scroll-to-top
 * button. It only assigns and holds no other state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.ui.custom.SearchView;
import com.dravinor.hdvideo.wallpapers.ui.custom.StatusBarView;
import com.dravinor.hdvideo.wallpapers.ui.custom.TabBarLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base for the search screen layout. It exposes twelve views, including three RecyclerViews:
 * recyclerView, suggestRv and wallpapersRv.
 */
public abstract class FragmentSearchBinding extends LayoutBinding {
  //views
  public final ImageButton backButton;
  public final TextView cancelButton;
  public final TabBarLayout filterTabs;
  public final TextView noResultTV;
  public final ProgressBar progressBar;
  /**
   * recyclerView, suggestRv and wallpapersRv are three separate lists. The subclass fills them
   * from slots 11, 14 and 13, so which id lands where is decided there, not here.
   */
  public final RecyclerView recyclerView;
  public final FloatingActionButton scrollTopButton;
  /**
   * This SearchView is the app's own custom class, not the platform widget of the same name.
   */
  public final SearchView searchView;
  public final RecyclerView suggestRv;
  public final TextView tvHeaderSubtitle;
  public final TextView tvHeaderTitle;
  public final RecyclerView wallpapersRv;

  /**
   * Parameter order must match the subclass call. appBarLayout, collapsingToolbarLayout, statusBar
   * and topLayout are accepted but not kept in fields.
   */
  public FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ImageButton backButton,  TextView cancelButton, CollapsingToolbarLayout collapsingToolbarLayout, TabBarLayout filterTabs, TextView noResultTV, ProgressBar progressBar, RecyclerView recyclerView, FloatingActionButton scrollTopButton, SearchView searchView, StatusBarView statusBar, RecyclerView suggestRv, Barrier topLayout, TextView tvHeaderSubtitle, TextView tvHeaderTitle, RecyclerView wallpapersRv) {
    // super must come first in a Java constructor. Each of the twelve assignments after it only
    // stores its argument, so their order does not matter.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.filterTabs = filterTabs;
    this.noResultTV = noResultTV;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollTopButton = scrollTopButton;
    this.searchView = searchView;
    this.suggestRv = suggestRv;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.wallpapersRv = wallpapersRv;
  }
}
