package app.ui.home.fragment;

import app.config.AppConfig;
import app.wallpaper.WallpaperSetter;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Builds one page of the home screen from two sources, the home page list and the hashtag page,
 * for the view model it holds.
 */
public final class MainLoadFunction<T, R> implements t.a.w.d {
    public final MainFragmentViewModel viewModel;
    public final boolean useCache;

    @Override
    public Object apply(Object o) {
        j.n pair = (j.n) o;
        MainFragmentViewModel viewModel = this.viewModel;
        String key = (String) pair.b_5;
        t.a.o_2 initialWallpaperSingle;
        // Without live wallpaper support the home part is always an empty list, whatever the
        // server or cache state.
        if (WallpaperSetter.isLiveWallpaperSupported()) {
            if (AppConfig.commonInfo.isActiveServer()) {
                // A network request is only made while fewer wallpapers are held than
                // itemsPerPages; otherwise the held list is used as it is.
                if (viewModel.wallpapers.size() < viewModel.itemsPerPages) {
                    j.j_2 request = new j.j_2<>(key, j.t.g.W(viewModel.wallpapers));
                    initialWallpaperSingle = new t.a.x.e.e.k<>(request).e(new HomePageRequestMapper<>(viewModel));
                } else {
                    List list = j.t.g.W(viewModel.wallpapers);
                    initialWallpaperSingle = new t.a.x.e.e.k<>(list);
                }
            } else {
                EmptyOrFirstPageCallable callable = new EmptyOrFirstPageCallable<>(viewModel);
                initialWallpaperSingle = new t.a.x.e.e.j_2<>(callable);
            }
        } else {
            ArrayList list = new ArrayList<>();
            initialWallpaperSingle = new t.a.x.e.e.k<>(list);
        }
        MainFragmentViewModel pageModel = this.viewModel;
        String hashTags = (String) pair.a_4;
        t.a.o_2 hashTagWallpapersSingle;
        // Fetch threshold is rows times columns, e.g. itemsPerPages 10 and colCount 3 needs 30
        // pending.
        if (pageModel.pendingWallpapers.size() < pageModel.itemsPerPages * pageModel.colCount) {
            // A null hashTags throws NullPointerException here, but only on the fetch branch.
            Objects.requireNonNull(hashTags, "item is null");
            hashTagWallpapersSingle = new t.a.x.e.e.k<>(hashTags)
                    .h(new PageWithCountMapper<>(pageModel))
                    .e(new WallpaperPageFetcher<>(pageModel))
                    .h(new ServerInfoMapper2<>(pageModel));
        } else {
            hashTagWallpapersSingle = t.a.o_2.g(pageModel.pendingWallpapers);
        }
        // Combines the home page and hashtag page results.
        return t.a.o_2.p(initialWallpaperSingle, hashTagWallpapersSingle, new HashTagsZipper<>(this));
    }

    public MainLoadFunction(MainFragmentViewModel viewModel, boolean useCache) {
        this.viewModel = viewModel;
        this.useCache = useCache;
    }
}
