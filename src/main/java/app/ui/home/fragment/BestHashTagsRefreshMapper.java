package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import java.util.Objects;

public final class BestHashTagsRefreshMapper<T, R> implements t.a.w.d {
    public final MainFragmentViewModel viewModel;

    public BestHashTagsRefreshMapper(MainFragmentViewModel main) {
        this.viewModel = main;
    }

    @Override
    public Object apply(Object bool) {
        Boolean isRefresh = (Boolean) bool;
        j.x.c.j_2.e(isRefresh, "it");
        MainFragmentViewModel main = this.viewModel;
        boolean booleanValue = isRefresh.booleanValue();
        Objects.requireNonNull(main);
        // Starts from the flag and maps it with BestHashTagsMapper, so the database lookup runs
        // only when this chain executes.
        t.a.o_2 single = t.a.o_2.g(booleanValue).h(new BestHashTagsMapper<>(main));
        j.x.c.j_2.d(single, "Single.just(isRefresh).m…)\n            }\n        }");
        return single;
    }
}
