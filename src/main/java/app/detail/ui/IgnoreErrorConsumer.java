/*
 * Shared error consumer that does nothing, so the failed stream's error is dropped.
 */
package app.detail.ui;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Throwable th) {
    }
}
