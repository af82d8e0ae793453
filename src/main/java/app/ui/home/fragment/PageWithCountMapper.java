/*
 * Maps a hashtag string to a Pair of that string and the stored wallpaper page id as text. For
 * example, "x" with page 3 gives ("x", "3"). The page id is read on every apply.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PageWithCountMapper<T, R> implements Function {
    public final MainFragmentViewModel viewModel;

    public PageWithCountMapper(MainFragmentViewModel main) {
        this.viewModel = main;
    }

    @Override
    public Object apply(Object hashTagsArg) {
        String hashTags = (String) hashTagsArg;
        Intrinsics.checkNotNullParameter(hashTags, "it");
        return new Pair<>(hashTags, String.valueOf(this.viewModel.localStorage.getDefaultWallPageId()));
    }
}
