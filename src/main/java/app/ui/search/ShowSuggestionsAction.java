/*
 * A no-argument callback that puts the search screen into typing mode by setting each view's
 * visibility through ViewUtils.setGone. Every view is read from the owner's binding at call time,
 * so the owner's view must exist when this runs. Views not named here, such as the progress bar,
 * keep whatever state they had.
 */
package app.ui.search;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import com.dravinor.hdvideo.wallpapers.ui.custom.TabBarLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Switches the screen to typing mode (a tap on the search box). It shows the cancel button and the
 * suggestion list. It hides the no-result label, both result lists, the filter tabs and the header
 * texts.
 */
public final class ShowSuggestionsAction extends Lambda<Unit> implements Function0<Unit> {
    public final SearchFragment owner;

    public ShowSuggestionsAction(SearchFragment searchFragment) {
        super(0);
        this.owner = searchFragment;
    }

    @Override
    public Unit invoke() {
        TextView cancelButton = this.owner.getBinding().cancelButton;
        Intrinsics.checkNotNullExpressionValue(cancelButton, "dataBinding.cancelButton");
        // false makes a view VISIBLE and true makes it GONE, so the views hidden below take no
        // space.
        ViewUtils.setGone(cancelButton, false);
        RecyclerView suggestRv = this.owner.getBinding().suggestRv;
        Intrinsics.checkNotNullExpressionValue(suggestRv, "dataBinding.suggestRv");
        ViewUtils.setGone(suggestRv, false);
        TextView noResultTV = this.owner.getBinding().noResultTV;
        Intrinsics.checkNotNullExpressionValue(noResultTV, "dataBinding.noResultTV");
        // Shown unconditionally here; NoResultsObserver and SearchTagClick set it again from
        // current data.
        ViewUtils.setGone(noResultTV, true);
        RecyclerView recyclerView = this.owner.getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "dataBinding.recyclerView");
        ViewUtils.setGone(recyclerView, true);
        TabBarLayout filterTabs = this.owner.getBinding().filterTabs;
        Intrinsics.checkNotNullExpressionValue(filterTabs, "dataBinding.filterTabs");
        ViewUtils.setGone(filterTabs, true);
        RecyclerView wallpapersRv = this.owner.getBinding().wallpapersRv;
        Intrinsics.checkNotNullExpressionValue(wallpapersRv, "dataBinding.wallpapersRv");
        ViewUtils.setGone(wallpapersRv, true);
        TextView tvHeaderTitle = this.owner.getBinding().tvHeaderTitle;
        Intrinsics.checkNotNullExpressionValue(tvHeaderTitle, "dataBinding.tvHeaderTitle");
        ViewUtils.setGone(tvHeaderTitle, true);
        TextView tvHeaderSubtitle = this.owner.getBinding().tvHeaderSubtitle;
        Intrinsics.checkNotNullExpressionValue(tvHeaderSubtitle, "dataBinding.tvHeaderSubtitle");
        ViewUtils.setGone(tvHeaderSubtitle, true);
        // The scroll-to-top button is hidden through its own hide method rather than through
        // setGone.
        this.owner.getBinding().scrollTopButton.hide();
        return Unit.INSTANCE;
    }
}
