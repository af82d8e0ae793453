/*
 * One-argument Kotlin callback that tells the fragment the page at the captured position has
 * loaded, but only when the value it receives is true.
 */
package app.detail.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PageLoadCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final BackgroundFragment fragment;
    public final int position;

    public PageLoadCallback(BackgroundFragment backgroundFragment, int position) {
        super(1);
        this.fragment = backgroundFragment;
        this.position = position;
    }

    @Override
    public Unit invoke(Boolean bool) {
        // A false value does nothing, and the callback returns Unit in both cases.
        if (bool.booleanValue()) {
            this.fragment.onPageLoaded(this.position);
        }
        return Unit.INSTANCE;
    }
}
