package app.wallpaper.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.services.worker.NotificationHashTagsWorker;

/**
 * Builds NotificationHashTagsWorker from three providers.
 */
public final class NotificationHashTagsWorkerFactory implements q.o.b.b_2 {
    public final u.a.a<SettingsStore> storageProvider;
    public final u.a.a<ApiService> cacheProvider;
    public final u.a.a<AppDatabase> databaseProvider;

    @Override
    public ListenableWorker a(Context appContext, WorkerParameters params) {
        // Every worker build queries all three providers, passing settings, ApiService and
        // database in the constructor's order.
        return new NotificationHashTagsWorker(storageProvider.get(), cacheProvider.get(), databaseProvider.get(), appContext, params);
    }

    public NotificationHashTagsWorkerFactory(u.a.a<SettingsStore> storageProvider, u.a.a<ApiService> cacheProvider, u.a.a<AppDatabase> databaseProvider) {
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.databaseProvider = databaseProvider;
    }
}
