/*
 * Assisted factory that builds FCMWorker from injected settings store and API service providers,
 * together with the context and parameters supplied by WorkManager.
 */
package app.wallpaper.worker;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.services.worker.FCMWorker;

import javax.inject.Provider;

public final class FCMWorkerFactory implements WorkerAssistedFactory {
    public final Provider<SettingsStore> storageProvider;
    public final Provider<ApiService> apiProvider;

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        // Both dependencies are fetched from their providers on each call, so every worker gets
        // whatever instances the providers return at that moment.
        return new FCMWorker(storageProvider.get(), apiProvider.get(), appContext, params);
    }

    public FCMWorkerFactory(Provider<SettingsStore> storageProvider, Provider<ApiService> apiProvider) {
        this.storageProvider = storageProvider;
        this.apiProvider = apiProvider;
    }
}
