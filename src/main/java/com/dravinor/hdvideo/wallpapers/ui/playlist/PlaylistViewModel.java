package com.dravinor.hdvideo.wallpapers.ui.playlist;

import androidx.lifecycle.LiveData;

import app.data.dao.WallpaperDaoImpl;
import app.data.dao.WallpaperListCallable;
import app.settings.SettingsStore;
import app.ui.base.viewmodel.BaseViewModel;
import app.ui.home.fragment.WallpaperAdapter;
import app.list.ScreenType;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.services.worker.PeriodicWallpaperChangeWorker;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

/**
 * View model for the playlist screen. It builds a live query of the work named
 * "WallpaperChangerTask" and a playlist adapter with selection and editing on.
 */
public final class PlaylistViewModel extends BaseViewModel {

    public final WallpaperAdapter listController;
    public final MutableLiveData<Boolean> refreshingState;

    public final SettingsStore storage;
    public final AppDatabase database;
    /**
     * The work infos of the unique "WallpaperChangerTask" work: the changer is on while one of them
     * is not finished.
     */
    public final LiveData<List<WorkInfo>> workInfos;
    public PlaylistViewModel(AppDatabase appDatabase,
                             SettingsStore localStorage) {
        super();
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        Intrinsics.checkNotNullParameter(localStorage, "localStorage");
        this.storage = localStorage;
        this.database = appDatabase;
        // Work infos of the unique "WallpaperChangerTask" work, observed through a mediator.
        LiveData<List<WorkInfo>> mediator = WorkManagerImpl.getInstance(App.getInstance()).getWorkInfosForUniqueWorkLiveData(PeriodicWallpaperChangeWorker.TASK_NAME);
        Intrinsics.checkNotNullExpressionValue(mediator, "WorkManager.getInstance(\u2026erChangeWorker.TASK_NAME)");
        this.workInfos = mediator;
        this.listController = new WallpaperAdapter(ScreenType.PLAYLIST, null);
        this.refreshingState = new MutableLiveData<>();
        this.listController.selectionEnabled = true;
        this.listController.editEnabled = true;
    }

    @Override
    public void onCleared() {
        // disposables is handled first, then the adapter is released.
        this.disposables.dispose();
        this.listController.release();
    }

    /**
     * The image wallpapers the playlist is picked from, read on the calling thread: the favourites,
     * the downloads and the ones already marked. A tap in the grid marks or unmarks one; the marked
     * ones are what PeriodicWallpaperChangeWorker sets.
     */
    public final List<WallpaperModel> queryPlaylist() throws Exception {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Wallpaper WHERE isPlaylist = ? OR isFavorite = ? OR hasDownloaded = ?", 3);
        query.bindLong(1, 1);
        query.bindLong(2, 1);
        query.bindLong(3, 1);
        List<WallpaperModel> wallpapers = new WallpaperListCallable((WallpaperDaoImpl) database.wallpaperDao(), query).call();
        List<WallpaperModel> images = new ArrayList<>();
        for (WallpaperModel wallpaper : wallpapers) {
            // The changer sets still pictures only.
            if (!wallpaper.isVideo()) {
                images.add(wallpaper);
            }
        }
        return images;
    }

    /**
     * Writes the grid's marks back to the Wallpaper rows, so the changer reads what is shown.
     */
    public final Completable savePlaylist() {
        return database.wallpaperDao().insert(listController.items.toArray(new WallpaperModel[0]));
    }

}
