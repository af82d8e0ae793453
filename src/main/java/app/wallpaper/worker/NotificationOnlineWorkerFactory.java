package app.wallpaper.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.services.worker.NotificationOnlineWorker;

/**
 * Builds NotificationOnlineWorker from settings and ApiService providers.
 */
public final class NotificationOnlineWorkerFactory implements q.o.b.b_2 {
    public final u.a.a<SettingsStore> storageProvider;
    public final u.a.a<ApiService> cacheProvider;

    @Override
    public ListenableWorker a(Context appContext, WorkerParameters workerParams) {
        // Both providers are queried per worker build; the order must match
        // NotificationOnlineWorker's constructor.
        return new NotificationOnlineWorker(storageProvider.get(), cacheProvider.get(), appContext, workerParams);
    }

    public NotificationOnlineWorkerFactory(u.a.a<SettingsStore> storageProvider, u.a.a<ApiService> cacheProvider) {
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
    }
}
