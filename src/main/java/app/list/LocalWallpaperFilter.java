package app.list;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless, so shared through INSTANCE. When the check passes the input list itself is returned;
 * otherwise a new list keeps the remaining items in their order.
 */
public final class LocalWallpaperFilter<T, R> implements Function {

    public static final LocalWallpaperFilter INSTANCE = new LocalWallpaperFilter<>();

    @Override
    public Object apply(Object wallpaperModels) {
        List<WallpaperModel> ls = (List<WallpaperModel>) wallpaperModels;

        Intrinsics.checkNotNullParameter(ls, "ls");
        // Wallpapers from local storage are dropped unless the check on the app context passes
        if (!b.j.b.e.a.G(App.getInstance())) {
            Iterable source = ls;
            Collection filtered = new ArrayList();

            for (Object element : source) {
                WallpaperModel it = (WallpaperModel) element;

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
