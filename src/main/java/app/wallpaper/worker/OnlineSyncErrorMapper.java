package app.wallpaper.worker;

import androidx.work.ListenableWorker;

import com.dravinor.hdvideo.wallpapers.services.worker.NotificationOnlineWorker;

import j.x.c.t_2;

import java.util.List;

/**
 * Turns any error into a result, after handling the notifications collected so far.
 */
public final class OnlineSyncErrorMapper<T, R> implements t.a.w.d {
    public final NotificationOnlineWorker.Callback callback;
    public final t_2 listRef;

    /**
     * Handles the already collected notifications when a source fails and reports success.
     */
    @Override
    public final Object apply(Object obj) {
        Throwable it = (Throwable) obj;
        j.x.c.j_2.e(it, "it");
        // listRef.a must hold a List, or this cast throws before any result is returned.
        NotificationOnlineWorker.handleNotifications(callback.worker, (List) listRef.a);
        return new ListenableWorker.a.c();
    }

    public OnlineSyncErrorMapper(NotificationOnlineWorker.Callback callback, t_2 listRef) {
        this.callback = callback;
        this.listRef = listRef;
    }
}
