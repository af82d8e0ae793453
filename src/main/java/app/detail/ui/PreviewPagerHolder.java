/*
 * Builds a full-size view pager that shows two fixed preview pages. The adapter's items are the
 * integers 0 and 1, and each page's position is used as its view type. Page 0 therefore inflates
 * the lock-screen preview layout and page 1 inflates layout_preview. Binding a holder adds nothing
 * beyond the null check.
 */
package app.detail.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.adapter.AbstractPagerAdapter;
import app.ui.adapter.AbstractPagerAdapter.PageHolder;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.ui.custom.BaseViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewPagerHolder {
    public PreviewPagerAdapter adapter;
    public final Context context;
    public BaseViewPager viewPager;

    public static final class PreviewPagerAdapter extends AbstractPagerAdapter<Integer, PageHolder> {
        @Override
        public void bindHolder(PageHolder pageHolder, int position) {
            Intrinsics.checkNotNullParameter(pageHolder, "holder");
        }

        @Override
        public PageHolder createHolder(ViewGroup viewGroup, int viewType) {
            Intrinsics.checkNotNullParameter(viewGroup, "container");
            // Any view type other than 0 gets layout_preview, so a page added at position 2 or
            // later would reuse that layout.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(viewType == 0 ? R.layout.preview_layout_lock_screen : R.layout.layout_preview, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont…ate(id, container, false)");
            return new PageHolder(view);
        }

        @Override
        public int getViewType(int position) {
            // Using the position as the view type ties the layout choice to page order, not to the
            // item value.
            return position;
        }
    }

    public PreviewPagerHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.viewPager = new BaseViewPager(context);
        this.viewPager.setTouched(false);
        this.adapter = new PreviewPagerAdapter();
        this.viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.adapter.clickable = false;
        this.viewPager.setAdapter(this.adapter);
        // The adapter is attached to the pager before its two items are appended.
        this.adapter.appendVarargs(new Integer[]{0, 1});
    }
}
