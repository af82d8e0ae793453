// Stand-in for androidx.hilt:hilt-work 1.0.0-alpha (not served): the assisted factory of one worker.
package androidx.hilt.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Builds one kind of worker from the application context and WorkManager's parameters.
 */
public interface WorkerAssistedFactory<T extends ListenableWorker> {
    @NonNull
    T create(@NonNull Context appContext, @NonNull WorkerParameters workerParameters);
}
