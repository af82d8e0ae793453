package app.wallpaper.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.services.worker.LoggerWorker;

/**
 * Builds LoggerWorker, which needs only the settings store.
 */
public final class LoggerWorkerFactory implements q.o.b.b_2 {
    public final u.a.a<SettingsStore> storageProvider;

    @Override
    public ListenableWorker a(Context appContext, WorkerParameters params) {
        // The settings store is fetched from the provider per worker, not cached here.
        return new LoggerWorker(storageProvider.get(), appContext, params);
    }

    public LoggerWorkerFactory(u.a.a<SettingsStore> storageProvider) {
        this.storageProvider = storageProvider;
    }
}
