/*
 * Assisted factory that WorkManager uses to build ClearDataWorker. The injected provider supplies
 * the AppDatabase, and create combines it with the context and parameters passed in.
 */
package app.wallpaper.worker;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.services.worker.ClearDataWorker;

import javax.inject.Provider;

public final class ClearDataWorkerFactory implements WorkerAssistedFactory {
    public final Provider<AppDatabase> databaseProvider;

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        // The provider is queried on every create call, so the factory itself keeps no database.
        return new ClearDataWorker(databaseProvider.get(), appContext, params);
    }

    public ClearDataWorkerFactory(Provider<AppDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }
}
