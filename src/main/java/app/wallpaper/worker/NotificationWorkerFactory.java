package app.wallpaper.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.services.worker.NotificationWorker;

/**
 * Builds NotificationWorker, which needs only the settings store.
 */
public final class NotificationWorkerFactory implements q.o.b.b_2 {
    public final u.a.a<SettingsStore> storageProvider;

    @Override
    public ListenableWorker a(Context appContext, WorkerParameters params) {
        // The store is fetched from the provider for each worker, not when the factory is made.
        return new NotificationWorker(storageProvider.get(), appContext, params);
    }

    public NotificationWorkerFactory(u.a.a<SettingsStore> storageProvider) {
        this.storageProvider = storageProvider;
    }
}
