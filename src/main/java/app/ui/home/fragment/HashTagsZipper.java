package app.ui.home.fragment;

import java.util.List;

public final class HashTagsZipper<T1, T2, R> implements t.a.w.b_2 {
    public final MainLoadFunction loader;

    public HashTagsZipper(MainLoadFunction loader) {
        this.loader = loader;
    }

    @Override
    public Object a(Object list, Object list2) {
        List t1 = (List) list;
        List t2 = (List) list2;
        j.x.c.j_2.e(t1, "t1");
        j.x.c.j_2.e(t2, "t2");
        // Emits a pair of useCache and the merged list; the ads merge here passes false.
        return new j.j_2<>(this.loader.useCache, this.loader.viewModel.mergeWithAds(t1, t2, false));
    }
}
