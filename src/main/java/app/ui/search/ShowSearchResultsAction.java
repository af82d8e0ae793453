package app.ui.search;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentSearchBinding;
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
public final class ShowSearchResultsAction extends Lambda<Unit> implements Function0<Unit> {
    public final SearchFragment owner;

    public ShowSearchResultsAction(SearchFragment searchFragment) {
        super(0);
        this.owner = searchFragment;
    }

    @Override
    public Unit invoke() {
        TextView textView = ((FragmentSearchBinding) this.owner.getBinding()).cancelButton;
        Intrinsics.checkNotNullExpressionValue(textView, "dataBinding.cancelButton");
        ViewUtils.setVisible(textView, false);
        RecyclerView recyclerView = ((FragmentSearchBinding) this.owner.getBinding()).suggestRv;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "dataBinding.suggestRv");
        ViewUtils.setShown(recyclerView, false);
        TextView textView2 = ((FragmentSearchBinding) this.owner.getBinding()).noResultTV;
        Intrinsics.checkNotNullExpressionValue(textView2, "dataBinding.noResultTV");
        // Shown unconditionally here; NoResultsObserver and SearchTagClick set it again from
        // current data.
        ViewUtils.setVisible(textView2, true);
        RecyclerView recyclerView2 = ((FragmentSearchBinding) this.owner.getBinding()).recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "dataBinding.recyclerView");
        ViewUtils.setVisible(recyclerView2, true);
        TabBarLayout tabBarLayout = ((FragmentSearchBinding) this.owner.getBinding()).filterTabs;
        Intrinsics.checkNotNullExpressionValue(tabBarLayout, "dataBinding.filterTabs");
        ViewUtils.setShown(tabBarLayout, true);
        RecyclerView recyclerView3 = ((FragmentSearchBinding) this.owner.getBinding()).wallpapersRv;
        Intrinsics.checkNotNullExpressionValue(recyclerView3, "dataBinding.wallpapersRv");
        ViewUtils.setShown(recyclerView3, true);
        TextView textView3 = ((FragmentSearchBinding) this.owner.getBinding()).tvHeaderTitle;
        Intrinsics.checkNotNullExpressionValue(textView3, "dataBinding.tvHeaderTitle");
        ViewUtils.setVisible(textView3, true);
        TextView textView4 = ((FragmentSearchBinding) this.owner.getBinding()).tvHeaderSubtitle;
        Intrinsics.checkNotNullExpressionValue(textView4, "dataBinding.tvHeaderSubtitle");
        ViewUtils.setVisible(textView4, true);
        ((FragmentSearchBinding) this.owner.getBinding()).scrollTopButton.hide();
        return Unit.INSTANCE;
    }
}
