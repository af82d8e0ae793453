package app.detail.ui;

import io.reactivex.functions.Consumer;

/**
 * Error handler that discards every Throwable, so failures end the stream without feedback.
 */
public final class IgnoreErrorConsumer2<T> implements Consumer {
    public static final IgnoreErrorConsumer2 INSTANCE = new IgnoreErrorConsumer2<>();

    public IgnoreErrorConsumer2() {
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
