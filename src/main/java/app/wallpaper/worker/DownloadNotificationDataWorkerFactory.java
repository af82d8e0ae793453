package app.wallpaper.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.services.worker.DownloadNotificationDataWorker;

/**
 * Builds DownloadNotificationDataWorker; the argument order must match its constructor.
 */
public final class DownloadNotificationDataWorkerFactory implements q.o.b.b_2 {
    public final u.a.a<SettingsStore> storageProvider;
    public final u.a.a<ApiService> cacheProvider;

    @Override
    public ListenableWorker a(Context appContext, WorkerParameters params) {
        // Both providers are queried for every new worker, never at factory construction.
        return new DownloadNotificationDataWorker(storageProvider.get(), cacheProvider.get(), appContext, params);
    }

    public DownloadNotificationDataWorkerFactory(u.a.a<SettingsStore> storageProvider, u.a.a<ApiService> cacheProvider) {
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
    }
}
