/*
 * Error handler that discards the Throwable and invokes the wrapped callback with null, so that
 * callback must accept null as its failure input.
 */
package app.detail.ui;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class ErrorCallbackConsumer<T> implements Consumer<Throwable> {
    public final Function1 callback;

    public ErrorCallbackConsumer(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void accept(Throwable th) {
        this.callback.invoke(null);
    }
}
