package app.wallpaper.worker;

import androidx.work.ListenableWorker;

import com.dravinor.hdvideo.wallpapers.services.worker.NotificationOnlineWorker;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;

/**
 * Turns any error into a result, after handling the notifications collected so far.
 */
public final class OnlineSyncErrorMapper<T, R> implements Function {
    public final NotificationOnlineWorker.Callback callback;
    public final Ref.ObjectRef listRef;

    /**
     * Handles the already collected notifications when a source fails and reports success.
     */
    @Override
    public final Object apply(Object obj) {
        Throwable it = (Throwable) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // listRef.element must hold a List, or this cast throws before any result is returned.
        NotificationOnlineWorker.handleNotifications(callback.worker, (List) listRef.element);
        return new ListenableWorker.Result.Success();
    }

    public OnlineSyncErrorMapper(NotificationOnlineWorker.Callback callback, Ref.ObjectRef listRef) {
        this.callback = callback;
        this.listRef = listRef;
    }
}
