package app.wallpaper.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.services.worker.FCMWorker;

/**
 * Builds FCMWorker from a settings store and an ApiService provider.
 */
public final class FCMWorkerFactory implements q.o.b.b_2 {
    public final u.a.a<SettingsStore> storageProvider;
    public final u.a.a<ApiService> cacheProvider;

    @Override
    public ListenableWorker a(Context appContext, WorkerParameters params) {
        // Providers are resolved per worker build; the argument order follows FCMWorker's
        // constructor.
        return new FCMWorker(storageProvider.get(), cacheProvider.get(), appContext, params);
    }

    public FCMWorkerFactory(u.a.a<SettingsStore> storageProvider, u.a.a<ApiService> cacheProvider) {
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
    }
}
