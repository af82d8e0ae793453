/*
 * Shared consumer of Unit results that does nothing with each value.
 */
package app.detail.ui;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class ResultConsumer<T> implements Consumer<Unit> {
    public static final ResultConsumer INSTANCE = new ResultConsumer();

    @Override
    public final void accept(Unit unit) {
    }
}
