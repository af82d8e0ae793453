/*
 * Assisted factory that builds NotificationWorker from an injected settings store provider plus
 * WorkManager's context and parameters.
 */
package app.wallpaper.worker;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.services.worker.NotificationWorker;

import javax.inject.Provider;

public final class NotificationWorkerFactory implements WorkerAssistedFactory {
    public final Provider<SettingsStore> storageProvider;

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        // The provider is read on every call, so each worker receives whatever store instance the
        // provider returns.
        return new NotificationWorker(storageProvider.get(), appContext, params);
    }

    public NotificationWorkerFactory(Provider<SettingsStore> storageProvider) {
        this.storageProvider = storageProvider;
    }
}
