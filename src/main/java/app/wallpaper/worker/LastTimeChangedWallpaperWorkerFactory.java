package app.wallpaper.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.services.worker.LastTimeChangedWallpaperWorker;

/**
 * Builds LastTimeChangedWallpaperWorker from three providers.
 */
public final class LastTimeChangedWallpaperWorkerFactory implements q.o.b.b_2 {
    public final u.a.a<SettingsStore> storageProvider;
    public final u.a.a<ApiService> cacheProvider;
    public final u.a.a<AppDatabase> databaseProvider;

    @Override
    public ListenableWorker a(Context appContext, WorkerParameters params) {
        // Each provider is queried anew for every worker, in the order settings, ApiService,
        // database, as the constructor expects.
        return new LastTimeChangedWallpaperWorker(storageProvider.get(), cacheProvider.get(), databaseProvider.get(), appContext, params);
    }

    public LastTimeChangedWallpaperWorkerFactory(u.a.a<SettingsStore> storageProvider, u.a.a<ApiService> cacheProvider, u.a.a<AppDatabase> databaseProvider) {
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.databaseProvider = databaseProvider;
    }
}
