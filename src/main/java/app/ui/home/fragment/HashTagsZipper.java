package app.ui.home.fragment;

import java.util.List;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class HashTagsZipper<T1, T2, R> implements BiFunction {
    public final MainLoadFunction loader;

    public HashTagsZipper(MainLoadFunction loader) {
        this.loader = loader;
    }

    @Override
    public Object apply(Object list, Object list2) {
        List t1 = (List) list;
        List t2 = (List) list2;
        Intrinsics.checkNotNullParameter(t1, "t1");
        Intrinsics.checkNotNullParameter(t2, "t2");
        // Emits a pair of useCache and the merged list; the ads merge here passes false.
        return new Pair<>(this.loader.useCache, this.loader.viewModel.mergeWithAds(t1, t2, false));
    }
}
