/*
 * Shared stateless consumer that accepts a Disposable and does nothing with it.
 */
package app.detail.ui;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class DisposableIgnorer<T> implements Consumer<Disposable> {
    public static final DisposableIgnorer INSTANCE = new DisposableIgnorer();

    @Override
    public final void accept(Disposable disposable) {
    }
}
