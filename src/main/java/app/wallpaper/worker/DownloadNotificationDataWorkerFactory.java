/*
 * Assisted factory for DownloadNotificationDataWorker. Two injected providers supply the settings
 * store and the API service, which are combined with the context and parameters WorkManager passes
 * to create.
 */
package app.wallpaper.worker;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.services.worker.DownloadNotificationDataWorker;

import javax.inject.Provider;

public final class DownloadNotificationDataWorkerFactory implements WorkerAssistedFactory {
    public final Provider<SettingsStore> storageProvider;
    public final Provider<ApiService> apiProvider;

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        // Each provider is queried once per create call, and the arguments are passed in the order
        // the worker constructor takes them.
        return new DownloadNotificationDataWorker(storageProvider.get(), apiProvider.get(), appContext, params);
    }

    public DownloadNotificationDataWorkerFactory(Provider<SettingsStore> storageProvider, Provider<ApiService> apiProvider) {
        this.storageProvider = storageProvider;
        this.apiProvider = apiProvider;
    }
}
