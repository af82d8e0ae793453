package app.ui.home.fragment;

import android.view.View;

import app.detail.ui.BackgroundFragment;
import app.list.ScreenType;
import app.util.ViewUtils;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import java.util.List;

public final class OpenDetailClickHandler extends j.x.c.k implements j.x.b.q_2 {
    public final HomeFragment fragment;

    public OpenDetailClickHandler(HomeFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    @Override
    public Object d(Object view, Object num, Object wallpaperModel) {
        View view2 = (View) view;
        int intValue = ((Number) num).intValue();
        WallpaperModel model = (WallpaperModel) wallpaperModel;
        j.x.c.j_2.e(view2, "view");
        j.x.c.j_2.e(model, "<anonymous parameter 2>");
        // Converts the adapter position to an index into items. A negative result means there is
        // nothing to open.
        int i = ((MainFragmentViewModel) this.fragment.getViewModel()).videoAdapter.toItemPosition(intValue);
        List<WallpaperModel> list = ((MainFragmentViewModel) this.fragment.getViewModel()).videoAdapter.items;
        // Detail opens only for a non-negative index and a non-empty list.
        if (i >= 0 && !list.isEmpty()) {
            BackgroundFragment detailFragment = BackgroundFragment.Companion.newInstance(BackgroundFragment.companion, ScreenType.DETAIL, list, i, view2, null, null, 48);
            ViewUtils.addFragment(this.fragment, detailFragment, null, "DetailFragment_MainFragment", false, 0, true, 18);
        }
        // Playback stops on every click, whether or not the detail screen opened.
        this.fragment.setVideoPlayback(false);
        return j.r_2.a;
    }
}
