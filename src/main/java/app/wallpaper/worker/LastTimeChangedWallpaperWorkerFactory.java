/*
 * Assisted factory for LastTimeChangedWallpaperWorker. Three injected providers supply the
 * settings store, the API service and the database. create fetches all three and hands them, with
 * WorkManager's context and parameters, to a new worker.
 */
package app.wallpaper.worker;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.services.worker.LastTimeChangedWallpaperWorker;

import javax.inject.Provider;

public final class LastTimeChangedWallpaperWorkerFactory implements WorkerAssistedFactory {
    public final Provider<SettingsStore> storageProvider;
    public final Provider<ApiService> apiProvider;
    public final Provider<AppDatabase> databaseProvider;

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        // The providers are read in the order storage, API, database, matching the worker
        // constructor; a new worker is returned on each call.
        return new LastTimeChangedWallpaperWorker(storageProvider.get(), apiProvider.get(), databaseProvider.get(), appContext, params);
    }

    public LastTimeChangedWallpaperWorkerFactory(Provider<SettingsStore> storageProvider, Provider<ApiService> apiProvider, Provider<AppDatabase> databaseProvider) {
        this.storageProvider = storageProvider;
        this.apiProvider = apiProvider;
        this.databaseProvider = databaseProvider;
    }
}
