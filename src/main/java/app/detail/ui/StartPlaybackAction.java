/*
 * A Kotlin Function0 that, when called back, turns on the player of the fragment view model's
 * pager adapter and always returns Unit.
 */
package app.detail.ui;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback with no arguments that starts the pager adapter's video playback, which stays off while
 * the screen opens.
 */
public final class StartPlaybackAction extends Lambda<Unit> implements Function0<Unit> {
    public final BackgroundFragment fragment;

    public StartPlaybackAction(BackgroundFragment backgroundFragment) {
        // The 0 is the arity Lambda reports, matching invoke taking no arguments.
        super(0);
        this.fragment = backgroundFragment;
    }

    @Override
    public Unit invoke() {
        this.fragment.getViewModel().pagerAdapter.updatePlayer(true);
        return Unit.INSTANCE;
    }
}
