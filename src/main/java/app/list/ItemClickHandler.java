/*
 * Handles a click on a list cell, given the view, the adapter position and unused data. The
 * position is mapped to a data index. A negative index selects no wallpaper, so nothing opens. On
 * the LOCAL screen a non-video item opens the editor with a file Uri built from its url. Any other
 * item opens BackgroundFragment with the whole item list, the index, the clicked view and the
 * category hashtag.
 */
package app.list;

import android.net.Uri;
import android.view.View;

import app.detail.ui.BackgroundFragment;
import app.ui.editor.support.EditorFragment;
import app.util.ViewUtils;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.text.TextBuilderHelper;

public final class ItemClickHandler extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
    public final ListWallpaperFragment fragment;

    @Override
    public Unit invoke(Object viewArg, Object positionArg, Object dataArg) {
        View view = (View) viewArg;
        int position = ((Number) positionArg).intValue();
        int dataPosition = fragment.getViewModel().loader.toDataIndex(position);
        // A negative data index leaves wallpaper null, which skips the editor branch as well as
        // the one below.
        WallpaperModel wallpaper = dataPosition >= 0 ? fragment.getViewModel().loader.items.get(dataPosition) : null;
        if (wallpaper != null && fragment.screenType == ScreenType.LOCAL && !wallpaper.isVideo()) {
            // A picture of the device opens the editor, which sets it as the wallpaper.
            ViewUtils.openFragment(fragment, EditorFragment.newInstance(Uri.fromFile(new File(wallpaper.getUrl()))), null, null, true, 0, false);
            return Unit.INSTANCE;
        }
        if (dataPosition >= 0) {
            BackgroundFragment.Companion companion = BackgroundFragment.Companion;
            ListWallpaperFragment listFragment = fragment;
            // The detail screen gets the full loaded list plus the index, not just the one item.
            BackgroundFragment backgroundFragment = companion.newInstance(
                    listFragment.screenType, listFragment.getViewModel().loader.items,
                    dataPosition, view, null, fragment.category.getHashtag());
            // The back-stack tag joins the list fragment's class name, an underscore and
            // BackgroundFragment's class name.
            String tag = TextBuilderHelper.builderOf(TextBuilderHelper.concat(fragment.getClass().getName(), "_"))
                    .append(BackgroundFragment.class.getName()).toString();
            ViewUtils.openFragment(fragment, backgroundFragment, null, tag, false, 0, true);
        }
        return Unit.INSTANCE;
    }

    public ItemClickHandler(ListWallpaperFragment fragment) {
        super(3);
        this.fragment = fragment;
    }
}
