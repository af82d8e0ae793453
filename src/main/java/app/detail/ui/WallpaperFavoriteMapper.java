/*
 * Maps each wallpaper to a Completable for the database. The findById lookup runs as soon as apply
 * is called, on the calling thread. The update for an existing row runs only when the returned
 * Completable is subscribed, since it is wrapped in CompletableFromCallable.
 */
package app.detail.ui;

import app.data.dao.UpdateFavoriteTask;
import app.data.dao.WallpaperDaoImpl;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;
import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a wallpaper into a database write. An existing row with that id gets the wallpaper's
 * favorite state through UpdateFavoriteTask; otherwise the whole wallpaper is inserted.
 */
public final class WallpaperFavoriteMapper<T, R> implements Function<WallpaperModel, Completable> {
    public final DetailViewModel viewModel;

    public WallpaperFavoriteMapper(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public Completable apply(WallpaperModel it) {
        Completable completable;
        Intrinsics.checkNotNullParameter(it, "it");
        String id = it.getId();
        // A null id fails this check and throws before any database access.
        Intrinsics.checkNotNullParameter(id, "id");
        if (((WallpaperDaoImpl) this.viewModel.database.wallpaperDao()).findById(id) != null) {
            // Only the favorite flag and the id are handed to UpdateFavoriteTask.
            completable = new CompletableFromCallable(new UpdateFavoriteTask((WallpaperDaoImpl) this.viewModel.database.wallpaperDao(), it.isFavorite(), it.getId()));
        } else {
            completable = ((WallpaperDaoImpl) this.viewModel.database.wallpaperDao()).insert(new WallpaperModel[]{it});
        }
        return completable;
    }
}
