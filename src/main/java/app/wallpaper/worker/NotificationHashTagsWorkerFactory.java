/*
 * Assisted factory for NotificationHashTagsWorker. It combines injected providers for the settings
 * store, the API service and the database with WorkManager's context and parameters, building a
 * new worker on each create call.
 */
package app.wallpaper.worker;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.services.worker.NotificationHashTagsWorker;

import javax.inject.Provider;

public final class NotificationHashTagsWorkerFactory implements WorkerAssistedFactory {
    public final Provider<SettingsStore> storageProvider;
    public final Provider<ApiService> apiProvider;
    public final Provider<AppDatabase> databaseProvider;

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        // All three providers are queried per call, in the order the worker constructor takes
        // them: storage, API, database.
        return new NotificationHashTagsWorker(storageProvider.get(), apiProvider.get(), databaseProvider.get(), appContext, params);
    }

    public NotificationHashTagsWorkerFactory(Provider<SettingsStore> storageProvider, Provider<ApiService> apiProvider, Provider<AppDatabase> databaseProvider) {
        this.storageProvider = storageProvider;
        this.apiProvider = apiProvider;
        this.databaseProvider = databaseProvider;
    }
}
