/*
 * Assisted factory that builds LoggerWorker from an injected settings store provider and the
 * context and parameters WorkManager passes to create.
 */
package app.wallpaper.worker;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.services.worker.LoggerWorker;

import javax.inject.Provider;

public final class LoggerWorkerFactory implements WorkerAssistedFactory {
    public final Provider<SettingsStore> storageProvider;

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        // The store is fetched from the provider on each call rather than being cached in the
        // factory.
        return new LoggerWorker(storageProvider.get(), appContext, params);
    }

    public LoggerWorkerFactory(Provider<SettingsStore> storageProvider) {
        this.storageProvider = storageProvider;
    }
}
