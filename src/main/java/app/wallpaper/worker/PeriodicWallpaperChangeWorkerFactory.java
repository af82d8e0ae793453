package app.wallpaper.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.services.worker.PeriodicWallpaperChangeWorker;

/**
 * Builds PeriodicWallpaperChangeWorker from settings and database providers.
 */
public final class PeriodicWallpaperChangeWorkerFactory implements q.o.b.b_2 {
    public final u.a.a<SettingsStore> storageProvider;
    public final u.a.a<AppDatabase> databaseProvider;

    @Override
    public ListenableWorker a(Context appContext, WorkerParameters params) {
        // Both providers are queried per worker build, settings first, then database, matching the
        // constructor.
        return new PeriodicWallpaperChangeWorker(storageProvider.get(), databaseProvider.get(), appContext, params);
    }

    public PeriodicWallpaperChangeWorkerFactory(u.a.a<SettingsStore> storageProvider, u.a.a<AppDatabase> databaseProvider) {
        this.storageProvider = storageProvider;
        this.databaseProvider = databaseProvider;
    }
}
