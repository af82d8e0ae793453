/*
 * Kotlin three-argument lambda for home list clicks. It maps the adapter position to a data index
 * and opens a detail BackgroundFragment with the adapter's full item list and that index. It then
 * turns video playback off.
 */
package app.ui.home.fragment;

import android.view.View;

import app.detail.ui.BackgroundFragment;
import app.list.ScreenType;
import app.util.ViewUtils;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenDetailClickHandler extends Lambda<Unit> implements Function3<View, Integer, WallpaperModel, Unit> {
    public final HomeFragment fragment;

    public OpenDetailClickHandler(HomeFragment fragment) {
        // super(3) gives the lambda an arity of three parameters.
        super(3);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view, Integer num, WallpaperModel wallpaperModel) {
        int intValue = num.intValue();
        Intrinsics.checkNotNullParameter(view, "view");
        // The clicked model is only null-checked, and the detail screen takes its items from the
        // adapter list instead.
        Intrinsics.checkNotNullParameter(wallpaperModel, "<anonymous parameter 2>");
        int i = this.fragment.getViewModel().videoAdapter.toDataIndex(intValue);
        List<WallpaperModel> list = this.fragment.getViewModel().videoAdapter.items;
        // A negative index or an empty list opens nothing, but playback is still turned off below.
        if (i >= 0 && !list.isEmpty()) {
            BackgroundFragment detailFragment = BackgroundFragment.Companion.newInstance(ScreenType.DETAIL, list, i, view, null, null);
            // The fragment is added under the tag "DetailFragment_MainFragment", with the
            // remaining arguments passed as given.
            ViewUtils.addFragment(this.fragment, detailFragment, null, "DetailFragment_MainFragment", false, 0, true);
        }
        this.fragment.setVideoPlayback(false);
        return Unit.INSTANCE;
    }
}
