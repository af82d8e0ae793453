package app.ui.search;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MainActivityBinding;
import app.util.ViewUtils;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import j.x.c.j_2;

public final class EmptyStateObserver extends RecyclerView.g {
    public final SearchFragment fragment;

    public EmptyStateObserver(final SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        final RecyclerView wallpapersRv = ((MainActivityBinding)this.fragment.getBinding()).wallpapersRv;
        j_2.d(wallpapersRv, "dataBinding.wallpapersRv");
        // Acts only while wallpapersRv is not attached. noResultTV visibility follows whether the
        // paging adapter's data count is nonzero.
        if (!ViewUtils.isAttached(wallpapersRv)) {
            final TextView noResultTV = ((MainActivityBinding)this.fragment.getBinding()).noResultTV;
            j_2.d(noResultTV, "dataBinding.noResultTV");
            ViewUtils.setVisible(noResultTV, ((SearchViewModel)this.fragment.getViewModel()).pagingAdapter.getDataCount() != 0);
        }
    }
}
