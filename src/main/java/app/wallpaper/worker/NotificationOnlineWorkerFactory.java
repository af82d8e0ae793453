/*
 * Assisted factory for NotificationOnlineWorker. Injected providers for the settings store and the
 * API service are combined with the context and worker parameters WorkManager passes in.
 */
package app.wallpaper.worker;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.services.worker.NotificationOnlineWorker;

import javax.inject.Provider;

public final class NotificationOnlineWorkerFactory implements WorkerAssistedFactory {
    public final Provider<SettingsStore> storageProvider;
    public final Provider<ApiService> apiProvider;

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters workerParams) {
        // Each call fetches fresh values from both providers and returns a new worker; the factory
        // keeps no worker state.
        return new NotificationOnlineWorker(storageProvider.get(), apiProvider.get(), appContext, workerParams);
    }

    public NotificationOnlineWorkerFactory(Provider<SettingsStore> storageProvider, Provider<ApiService> apiProvider) {
        this.storageProvider = storageProvider;
        this.apiProvider = apiProvider;
    }
}
