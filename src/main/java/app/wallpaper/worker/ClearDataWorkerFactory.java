package app.wallpaper.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.services.worker.ClearDataWorker;

/**
 * Builds ClearDataWorker with a database taken from the provider.
 */
public final class ClearDataWorkerFactory implements q.o.b.b_2 {
    public final u.a.a<AppDatabase> databaseProvider;

    @Override
    public ListenableWorker a(Context appContext, WorkerParameters params) {
        // The provider is queried each time a worker is built, not when the factory is created.
        return new ClearDataWorker(databaseProvider.get(), appContext, params);
    }

    public ClearDataWorkerFactory(u.a.a<AppDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }
}
