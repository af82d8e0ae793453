/*
 * Appends each received list of wallpapers to the pager adapter of the fragment's view model.
 * Unlike DetailPageLoadConsumer, it does no page counting, event tracking or loading-state update,
 * so an empty list simply adds nothing.
 */
package app.detail.ui;

import app.ui.adapter.AbstractPagerAdapter;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import io.reactivex.functions.Consumer;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PageListConsumer<T> implements Consumer {
    public final BackgroundFragment fragment;

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        AbstractPagerAdapter<WallpaperModel, ViewBindingHolder> abstractPagerAdapter = this.fragment.getViewModel().pagerAdapter;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        abstractPagerAdapter.appendItems(list);
    }

    public PageListConsumer(BackgroundFragment backgroundFragment) {
        this.fragment = backgroundFragment;
    }
}
