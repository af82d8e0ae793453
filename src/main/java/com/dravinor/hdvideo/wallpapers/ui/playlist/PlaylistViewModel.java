package com.dravinor.hdvideo.wallpapers.ui.playlist;

import androidx.lifecycle.LiveData;

import app.settings.SettingsStore;
import app.ui.base.viewmodel.BaseViewModel;
import app.ui.home.fragment.WallpaperAdapter;
import app.list.ScreenType;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;

import j.x.c.Intrinsics;

import java.util.List;
import java.util.Locale;

import q.c.a.c.Function;
import q.c0.WorkInfo;
import q.c0.x.WorkManagerImpl;
import q.c0.x.s.WorkSpec;
import q.c0.x.s.WorkSpecDao_Impl;
import q.c0.x.s.r_2;
import q.c0.x.t.g;
import q.c0.x.t.v.TaskExecutor;
import q.r.MediatorLiveData;
import q.r.MutableLiveData;
import q.v.InvalidationLiveDataContainer;
import q.v.InvalidationTracker;
import q.v.RoomSQLiteQuery;
import q.v.RoomTrackingLiveData;

/**
 * View model for the playlist screen. It builds a live query of the work named
 * "WallpaperChangerTask" and a playlist adapter with selection and editing on.
 */
public final class PlaylistViewModel extends BaseViewModel {

    public final WallpaperAdapter listController;
    public final MutableLiveData<Boolean> refreshing2;

    public final SettingsStore storage;
    public PlaylistViewModel(AppDatabase appDatabase,
                             SettingsStore localStorage) {
        super();
        Intrinsics.e(appDatabase, "appDatabase");
        Intrinsics.e(localStorage, "localStorage");
        this.storage = localStorage;
        // Work infos of the unique "WallpaperChangerTask" work, observed through a mediator.
        WorkManagerImpl workManager = WorkManagerImpl.d(App.getInstance());
        WorkSpecDao_Impl workSpecDao = (WorkSpecDao_Impl) workManager.f_3.r();
        // The query takes one argument, bound to the work name on the next line.
        RoomSQLiteQuery query = RoomSQLiteQuery.d("SELECT id, state, output, run_attempt_count FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)",
                1);
        query.l(1, "WallpaperChangerTask");
        InvalidationTracker tracker = workSpecDao.a_4.e;
        // A change to any of these tables re-runs the query.
        String[] tableNames = {"WorkTag", "WorkProgress", "workspec", "workname"};
        r_2 computeFunction = new r_2(workSpecDao, query);
        InvalidationLiveDataContainer container = tracker.j;
        String[] resolvedTableNames = tracker.d(tableNames);
        // Each resolved table name must be known to the tracker, compared in lower case under
        // Locale.US. An unknown name makes the constructor throw IllegalArgumentException.
        for (String tableName : resolvedTableNames) {
            if (!tracker.b_5.containsKey(tableName.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException("There is no table with name " + tableName);
            }
        }
        LiveData workInfoPojos = new RoomTrackingLiveData<>(container.b, container, true, computeFunction, resolvedTableNames);
        Function<List<WorkSpec.c>, List<WorkInfo>> mapper = WorkSpec.b_5;
        TaskExecutor taskExecutor = workManager.g;
        Object lock = new Object();
        MediatorLiveData mediator = new MediatorLiveData<>();
        g observer = new g(taskExecutor, lock, mapper, mediator);
        MediatorLiveData.Source source = new MediatorLiveData.Source<>(workInfoPojos, observer);
        MediatorLiveData.Source existing = (MediatorLiveData.Source) mediator.l.f(workInfoPojos, source);
        // Adding the same source again with a different observer throws. Adding it with the same
        // observer is allowed.
        if (existing != null && existing.b != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        if (existing == null && mediator.e()) {
            workInfoPojos.g(source);
        }
        Intrinsics.d(mediator, "WorkManager.getInstance(\u2026erChangeWorker.TASK_NAME)");
        this.listController = new WallpaperAdapter(ScreenType.PLAYLIST, null, 2);
        this.refreshing2 = new MutableLiveData<>();
        this.listController.selectionEnabled = true;
        this.listController.editEnabled = true;
    }

    @Override
    public void onCleared() {
        // disposables is handled first, then the adapter is released.
        this.disposables.d();
        this.listController.release();
    }

}
