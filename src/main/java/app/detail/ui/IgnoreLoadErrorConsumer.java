package app.detail.ui;

import io.reactivex.functions.Consumer;

/**
 * Swallows every Throwable, so a failed load or write gives no feedback.
 */
public final class IgnoreLoadErrorConsumer<T> implements Consumer {
    public static final IgnoreLoadErrorConsumer INSTANCE = new IgnoreLoadErrorConsumer<>();

    public IgnoreLoadErrorConsumer() {
    }

    @Override
    public void accept(Object obj) {
    }
}
