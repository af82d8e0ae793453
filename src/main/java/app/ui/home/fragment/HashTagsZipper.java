/*
 * Zip function joining home wallpapers and hashtag wallpapers into a Pair. The first part is the
 * loader's useCache flag, and the second is the list mergeWithAds builds from both with its third
 * argument false.
 */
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
    public Object apply(Object homeResult, Object hashTagResult) {
        List homeWallpapers = (List) homeResult;
        List hashTagWallpapers = (List) hashTagResult;
        Intrinsics.checkNotNullParameter(homeWallpapers, "t1");
        Intrinsics.checkNotNullParameter(hashTagWallpapers, "t2");
        // useCache is read when each pair is built, not captured at construction.
        return new Pair<>(this.loader.useCache, this.loader.viewModel.mergeWithAds(homeWallpapers, hashTagWallpapers, false));
    }
}
