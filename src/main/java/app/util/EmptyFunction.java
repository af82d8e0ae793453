/*
 * No-argument callbacks that do nothing, for code that needs a function value but no action.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Both shared instances do nothing and return Unit. An index other than 0 or 1 throws a
 * NullPointerException.
 */
public final class EmptyFunction extends Lambda implements Function0 {
    /**
     * Shared instances, so callers reuse one object instead of creating a new lambda each time.
     */
    public static final EmptyFunction ONE = new EmptyFunction(1);
    public static final EmptyFunction ZERO = new EmptyFunction(0);
    public final int index;

    public EmptyFunction(int index) {
        super(0);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i == 0) {
            return Unit.INSTANCE;
        }
        if (i == 1) {
            return Unit.INSTANCE;
        }
        throw null;
    }
}
