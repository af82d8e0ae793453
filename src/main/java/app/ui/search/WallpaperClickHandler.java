/*
 * Opens the detail screen when a wallpaper in the search results is tapped. It converts the
 * adapter position to a data index, hides the keyboard, and adds a BackgroundFragment over the
 * search screen. That fragment gets the full item list, the index, the tapped view and the current
 * tracking screen.
 */
package app.ui.search;

import android.view.View;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import app.detail.ui.BackgroundFragment;
import app.list.ScreenType;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WallpaperClickHandler extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
    public final SearchFragment fragment;

    @Override
    public Unit invoke(final Object viewArg, final Object positionArg, final Object dataArg) {
        return this.invoke((View)viewArg, ((Number)positionArg).intValue(), (WallpaperModel)dataArg);
    }

    public Unit invoke(final View view, final int position, final WallpaperModel wallpaperModel) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        // The tapped item itself is not used; the detail screen finds it by index in the adapter's
        // items.
        Intrinsics.checkNotNullParameter(wallpaperModel, "<anonymous parameter 2>");
        final int dataIndex = this.fragment.getViewModel().pagingAdapter.toDataIndex(position);
        // A negative index means the position holds no data item, so the tap is ignored.
        if (dataIndex >= 0) {
            this.fragment.setKeyboardVisible(false);
            // The tapped view is passed along to the detail fragment, and the fragment is added
            // with the tag "DetailFragment_SEARCH".
            ViewUtils.addFragment(this.fragment, BackgroundFragment.Companion.newInstance(ScreenType.SEARCH, this.fragment.getViewModel().pagingAdapter.items, dataIndex, view, this.fragment.trackScreen, null), null, "DetailFragment_SEARCH", false, 0, true);
        }
        return Unit.INSTANCE;
    }

    public WallpaperClickHandler(final SearchFragment fragment) {
        super(3);
        this.fragment = fragment;
    }
}
