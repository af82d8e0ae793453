/*
 * Stateless list mapper, shared through INSTANCE, that removes wallpapers flagged as coming from
 * local storage when ViewUtils reports no storage permission for the app instance. With the
 * permission, the input list is returned as is. Without it, a new list keeps the remaining items
 * in their original order.
 */
package app.list;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import app.util.ViewUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LocalWallpaperFilter implements Function<List<WallpaperModel>, List<WallpaperModel>> {

    public static final LocalWallpaperFilter INSTANCE = new LocalWallpaperFilter();

    @Override
    public List<WallpaperModel> apply(List<WallpaperModel> wallpaperModels) {
        List<WallpaperModel> ls = wallpaperModels;

        Intrinsics.checkNotNullParameter(ls, "ls");
        // Wallpapers from local storage are dropped unless the check on the app context passes
        if (!ViewUtils.hasStoragePermission(App.getInstance())) {
            Iterable source = ls;
            Collection filtered = new ArrayList();

            for (Object element : source) {
                WallpaperModel it = (WallpaperModel) element;

                // Empty input, or input with only local items, yields an empty list.
                if (!it.isFromLocalStorage()) {
                    filtered.add(element);
                }
            }

            ls = (List<WallpaperModel>) filtered;
            return ls;
        } else {
            return ls;
        }
    }
}
