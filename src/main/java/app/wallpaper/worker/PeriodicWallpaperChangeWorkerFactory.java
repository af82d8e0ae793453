/*
 * Assisted factory for PeriodicWallpaperChangeWorker. Injected providers for the settings store
 * and the database are combined with the context and parameters WorkManager passes to create.
 */
package app.wallpaper.worker;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.services.worker.PeriodicWallpaperChangeWorker;

import javax.inject.Provider;

public final class PeriodicWallpaperChangeWorkerFactory implements WorkerAssistedFactory {
    public final Provider<SettingsStore> storageProvider;
    public final Provider<AppDatabase> databaseProvider;

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        // Both providers are queried per call, storage first and database second, matching the
        // worker constructor.
        return new PeriodicWallpaperChangeWorker(storageProvider.get(), databaseProvider.get(), appContext, params);
    }

    public PeriodicWallpaperChangeWorkerFactory(Provider<SettingsStore> storageProvider, Provider<AppDatabase> databaseProvider) {
        this.storageProvider = storageProvider;
        this.databaseProvider = databaseProvider;
    }
}
