package app.main.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The main activity no operation Action callback
 */
@SuppressWarnings("ALL")
public final class NoOpAction extends Lambda implements Function0 {
    /** The companion instance */
    public static final NoOpAction INSTANCE = new NoOpAction();

    /**
     * The action is stateless, so the shared INSTANCE is reused as the optional update dialog's
     * dismiss action.
     */
    public NoOpAction()  {
        super(0);
    }

    /**
     * The no operation action
     */
    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

}
