/*
 * Flat-map step that puts the refresh flag into a Single and maps it through BestHashTagsMapper.
 * The tag lookup and any database reads therefore run when that inner Single is subscribed, not
 * when this function is applied.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class BestHashTagsRefreshMapper<T, R> implements Function {
    public final MainFragmentViewModel viewModel;

    public BestHashTagsRefreshMapper(MainFragmentViewModel main) {
        this.viewModel = main;
    }

    @Override
    public Object apply(Object bool) {
        Boolean isRefresh = (Boolean) bool;
        Intrinsics.checkNotNullParameter(isRefresh, "it");
        MainFragmentViewModel main = this.viewModel;
        boolean booleanValue = isRefresh.booleanValue();
        // A null view model fails here with NullPointerException, before the Single is built.
        Objects.requireNonNull(main);
        Single single = Single.just(booleanValue).map(new BestHashTagsMapper<>(main));
        Intrinsics.checkNotNullExpressionValue(single, "Single.just(isRefresh).m…)\n            }\n        }");
        return single;
    }
}
