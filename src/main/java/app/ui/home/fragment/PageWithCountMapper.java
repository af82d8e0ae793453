package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

public final class PageWithCountMapper<T, R> implements t.a.w.d {
    public final MainFragmentViewModel viewModel;

    public PageWithCountMapper(MainFragmentViewModel main) {
        this.viewModel = main;
    }

    @Override
    public Object apply(Object str) {
        String str2 = (String) str;
        j.x.c.j_2.e(str2, "it");
        // Pairs the input with the stored wallpaper page id as text; for example, page 3 gives
        // ("abc", "3").
        return new j.j_2<>(str2, String.valueOf(this.viewModel.localStorage.getDefaultWallPageId()));
    }
}
