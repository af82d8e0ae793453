/*
 * Null-checks a result string and the message array built from it, and has no other effect.
 */
package app.main.callbacks;

import kotlin.jvm.internal.Intrinsics;

public final class ResultPostLogger {
    public void logResult(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        Intrinsics.checkNotNullParameter(new Object[]{"Result post status:\n" + s}, "objects");
    }
}
