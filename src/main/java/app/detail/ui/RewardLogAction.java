/*
 * Action that, when run, only passes a freshly built one-element array holding a reward message to
 * Kotlin's non-null check, which passes.
 */
package app.detail.ui;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class RewardLogAction implements Action {
    public static final RewardLogAction INSTANCE = new RewardLogAction();

    public RewardLogAction() {
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(new Object[]{"rewarded onUserEarnedReward"}, "objects");
    }
}
