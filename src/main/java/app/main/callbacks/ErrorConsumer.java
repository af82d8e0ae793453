/*
 * Discards every Throwable. The shared INSTANCE serves as the ignored-error handler of the startup
 * storage task.
 */
package app.main.callbacks;

import io.reactivex.functions.Consumer;

/**
 * Consumer that ignores errors
 */
public final class ErrorConsumer<T> implements Consumer<Throwable> {
    /** The companion instance */
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    public ErrorConsumer()  {
    }

    @Override
    public void accept(Throwable throwable) {
    }

}
