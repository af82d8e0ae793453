/*
 * Shared consumer of String values that discards each value it receives.
 */
package app.detail.ui;

import io.reactivex.functions.Consumer;

public final class LogDownloadConsumer<T> implements Consumer<String> {
    public static final LogDownloadConsumer INSTANCE = new LogDownloadConsumer();

    @Override
    public final void accept(String str) {
    }
}
