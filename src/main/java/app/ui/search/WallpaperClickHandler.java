package app.ui.search;

import android.view.View;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import app.detail.ui.BackgroundFragment;
import app.list.ScreenType;
import app.util.ViewUtils;

import j.x.c.j_2;

public final class WallpaperClickHandler extends j.x.c.k implements j.x.b.q_2 {
    public final SearchFragment fragment;

    @Override
    public Object d(final Object o, final Object o2, final Object o3) {
        return this.invoke((View)o, ((Number)o2).intValue(), (WallpaperModel)o3);
    }

    public j.r_2 invoke(final View view, final int n, final WallpaperModel wallpaperModel) {
        j_2.e(view, "itemView");
        j_2.e(wallpaperModel, "<anonymous parameter 2>");
        // Maps the adapter position to an index in items. A negative index is ignored, so the
        // keyboard and fragment state stay untouched.
        final int dataIndex = ((SearchViewModel)this.fragment.getViewModel()).pagingAdapter.toDataIndex(n);
        if (dataIndex >= 0) {
            // The keyboard is closed before the detail fragment is added.
            this.fragment.setKeyboardVisible(false);
            ViewUtils.addFragment(this.fragment, BackgroundFragment.Companion.newInstance(BackgroundFragment.DEFAULT_ID, ScreenType.SEARCH, ((SearchViewModel)this.fragment.getViewModel()).pagingAdapter.items, dataIndex, view, this.fragment.trackScreen, null, 32), null, "DetailFragment_SEARCH", false, 0, true, 18);
        }
        return j.r_2.a;
    }

    public WallpaperClickHandler(final SearchFragment fragment) {
        super(3);
        this.fragment = fragment;
    }
}
