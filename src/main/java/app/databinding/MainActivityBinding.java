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
public abstract class MainActivityBinding extends ViewDataBinding {
  //views
  public final ImageButton backButton;
  public final TextView titleView;
  public final TabBarLayout tabBar;
  public final TextView subtitleView;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerView;
  public final FloatingActionButton fab;
  public final SearchView searchView;
  public final RecyclerView gridView;
  public final TextView emptyView;
  public final TextView noticeView;
  public final RecyclerView secondaryList;

  /**
   * Parameter order must match the subclass call. appBarLayout, collapsingToolbarLayout, statusBar
   * and secondBar are accepted but not kept in fields.
   */
  public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ImageButton backButton,  TextView titleView, CollapsingToolbarLayout collapsingToolbarLayout, TabBarLayout tabBar, TextView subtitleView, ProgressBar progressBar, RecyclerView recyclerView, FloatingActionButton fab, SearchView searchView, StatusBarView statusBar, RecyclerView gridView, Barrier secondBar, TextView emptyView, TextView noticeView, RecyclerView secondaryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleView = titleView;
    this.tabBar = tabBar;
    this.subtitleView = subtitleView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.fab = fab;
    this.searchView = searchView;
    this.gridView = gridView;
    this.emptyView = emptyView;
    this.noticeView = noticeView;
    this.secondaryList = secondaryList;
  }
}
