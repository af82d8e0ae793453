package app.ui.search;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentSearchBinding;
import app.util.ViewUtils;

import com.dravinor.hdvideo.wallpapers.ui.custom.TabBarLayout;

import j.x.c.j_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Switches the screen from suggestion mode to result mode. It hides the cancel button and the
 * suggestion list. It shows the no-result label, both result lists, the filter tabs and the header
 * texts.
 */
public final class ShowSearchResultsAction extends Lambda implements Function0<Unit> {
    public final SearchFragment owner;

    public ShowSearchResultsAction(SearchFragment searchFragment) {
        super(0);
        this.owner = searchFragment;
    }

    @Override
    public Unit invoke() {
        TextView textView = ((FragmentSearchBinding) this.owner.getBinding()).cancelButton;
        j_2.d(textView, "dataBinding.cancelButton");
        ViewUtils.setVisible(textView, false);
        RecyclerView recyclerView = ((FragmentSearchBinding) this.owner.getBinding()).suggestRv;
        j_2.d(recyclerView, "dataBinding.suggestRv");
        ViewUtils.setShown(recyclerView, false);
        TextView textView2 = ((FragmentSearchBinding) this.owner.getBinding()).noResultTV;
        j_2.d(textView2, "dataBinding.noResultTV");
        // Shown unconditionally here; NoResultsObserver and SearchTagClick set it again from
        // current data.
        ViewUtils.setVisible(textView2, true);
        RecyclerView recyclerView2 = ((FragmentSearchBinding) this.owner.getBinding()).recyclerView;
        j_2.d(recyclerView2, "dataBinding.recyclerView");
        ViewUtils.setVisible(recyclerView2, true);
        TabBarLayout tabBarLayout = ((FragmentSearchBinding) this.owner.getBinding()).filterTabs;
        j_2.d(tabBarLayout, "dataBinding.filterTabs");
        ViewUtils.setShown(tabBarLayout, true);
        RecyclerView recyclerView3 = ((FragmentSearchBinding) this.owner.getBinding()).wallpapersRv;
        j_2.d(recyclerView3, "dataBinding.wallpapersRv");
        ViewUtils.setShown(recyclerView3, true);
        TextView textView3 = ((FragmentSearchBinding) this.owner.getBinding()).tvHeaderTitle;
        j_2.d(textView3, "dataBinding.tvHeaderTitle");
        ViewUtils.setVisible(textView3, true);
        TextView textView4 = ((FragmentSearchBinding) this.owner.getBinding()).tvHeaderSubtitle;
        j_2.d(textView4, "dataBinding.tvHeaderSubtitle");
        ViewUtils.setVisible(textView4, true);
        ((FragmentSearchBinding) this.owner.getBinding()).fab.i();
        return Unit.INSTANCE;
    }
}
