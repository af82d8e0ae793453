package app.main.callbacks;

import io.reactivex.functions.Action;

/**
 * Action that does nothing
 */
public final class EmptyRunnable implements Action {
    /** The companion instance */
    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    public EmptyRunnable() {
    }

    /**
     * Completion is ignored. The shared INSTANCE is stateless and can be reused.
     */
    @Override
    public final void run() {
    }

}
