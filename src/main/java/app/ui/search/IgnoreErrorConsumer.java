/*
 * Shared no-op error handler for Rx streams: IGNORED accepts a Throwable and does nothing with it.
 */
package app.ui.search;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer<T> implements Consumer {
    public static final IgnoreErrorConsumer IGNORED = new IgnoreErrorConsumer();

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
