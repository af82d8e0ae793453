/*
 * Shared stateless Action whose run does nothing at all.
 */
package app.detail.ui;

import io.reactivex.functions.Action;

public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
