/*
 * Maps each incoming Long to a Room Flowable listing the wallpapers marked as favorite (isFavorite
 * = 1). The value of the Long is ignored after its null check. Because the Flowable observes the
 * Wallpaper table, any change there brings a new list.
 */
package app.list;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import app.data.dao.WallpaperDaoImpl;
import app.data.dao.WallpaperListCallable;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteWallpapersSource implements Function<Long, Flowable<List<WallpaperModel>>> {

    public final ListWallpaperViewModel viewModel;

    public FavoriteWallpapersSource(ListWallpaperViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Flowable<List<WallpaperModel>> apply(Long wall) {
        Intrinsics.checkNotNullParameter(wall, "it");
        // The cast to WallpaperDaoImpl exposes the __db field that the Flowable needs for table
        // observation, and a null DAO throws at the next line.
        WallpaperDaoImpl dao = (WallpaperDaoImpl) this.viewModel.database.wallpaperDao();
        Objects.requireNonNull(dao);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Wallpaper WHERE isFavorite = ?", 1);
        query.bindLong(1, 1);
        return RxRoom.createFlowable(dao.__db, new String[]{"Wallpaper"}, new WallpaperListCallable(dao, query));
    }
}
