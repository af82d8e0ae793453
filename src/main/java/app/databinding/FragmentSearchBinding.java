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
 * Base for the main screen layout. It exposes twelve views, including three RecyclerViews:
 * recyclerView, gridView and secondaryList.
 */
public abstract class FragmentSearchBinding extends LayoutBinding {
  //views
  public final ImageButton backButton;
  public final TextView cancelButton;
  public final TabBarLayout filterTabs;
  public final TextView noResultTV;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerView;
  public final FloatingActionButton scrollTopButton;
  public final SearchView searchView;
  public final RecyclerView suggestRv;
  public final TextView tvHeaderSubtitle;
  public final TextView tvHeaderTitle;
  public final RecyclerView wallpapersRv;

  /**
   * Parameter order must match the subclass call. appBarLayout, collapsingToolbarLayout, statusBar
   * and secondBar are accepted but not kept in fields.
   */
  public FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ImageButton backButton,  TextView titleView, CollapsingToolbarLayout collapsingToolbarLayout, TabBarLayout tabBar, TextView subtitleView, ProgressBar progressBar, RecyclerView recyclerView, FloatingActionButton fab, SearchView searchView, StatusBarView statusBar, RecyclerView gridView, Barrier secondBar, TextView emptyView, TextView noticeView, RecyclerView secondaryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cancelButton = titleView;
    this.filterTabs = tabBar;
    this.noResultTV = subtitleView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollTopButton = fab;
    this.searchView = searchView;
    this.suggestRv = gridView;
    this.tvHeaderSubtitle = emptyView;
    this.tvHeaderTitle = noticeView;
    this.wallpapersRv = secondaryList;
  }
}
