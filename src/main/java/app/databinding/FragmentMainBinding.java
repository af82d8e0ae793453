/*
 * Abstract binding for a screen with an app bar above a pull-to-refresh list. A subclass resolves
 * the views and hands them to the constructor, which keeps some of them as public final fields so
 * callers can reach them without id lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Base for a pull-to-refresh list under an app bar. It keeps appBar, recyclerView and
 * refreshLayout as fields.
 */
public abstract class FragmentMainBinding extends LayoutBinding {
    
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final PullRefreshLayout refreshLayout;

    /**
     * FragmentMainBindingImpl passes the tvHeader view, slot 3, here.
     */
    public FragmentMainBinding(Object _bindingComponent, @NonNull View root, int _localFieldCount, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull RecyclerView recyclerView, @NonNull PullRefreshLayout refreshLayout, @NonNull TextView tvHeader) {
        super(_bindingComponent, root, _localFieldCount);
        // collapsingToolbarLayout and tvHeader are accepted but never stored, so they cannot be
        // reached from this binding.
        this.appBar = appBarLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
