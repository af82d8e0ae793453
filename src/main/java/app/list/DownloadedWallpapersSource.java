/*
 * Turns each incoming Long into a Room Flowable of all wallpapers whose hasDownloaded column
 * equals 1. The Long is only null-checked; its value never affects the query. RxRoom runs the
 * query again and emits a fresh list whenever the Wallpaper table is invalidated.
 */
package app.list;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import app.data.dao.AllWallpapersCallable;
import app.data.dao.WallpaperDaoImpl;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedWallpapersSource implements Function<Long, Flowable<List<WallpaperModel>>> {

    public final ListWallpaperViewModel viewModel;

    public DownloadedWallpapersSource(ListWallpaperViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Flowable<List<WallpaperModel>> apply(Long wall) {
        Intrinsics.checkNotNullParameter(wall, "it");
        WallpaperDaoImpl dao = (WallpaperDaoImpl) this.viewModel.database.wallpaperDao();
        Objects.requireNonNull(dao);
        // The query has one bind slot, and index 1 is bound to 1, the integer Room stores for
        // true.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Wallpaper WHERE hasDownloaded = ?", 1);
        query.bindLong(1, 1);
        return RxRoom.createFlowable(dao.__db, new String[]{"Wallpaper"}, new AllWallpapersCallable(dao, query));
    }
}
