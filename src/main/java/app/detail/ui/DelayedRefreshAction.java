/*
 * Zero-argument callback that hides the loading indicator of the fragment held by its
 * DetailPageShownConsumer, which posts it with a 500 ms delay during first setup.
 */
package app.detail.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DelayedRefreshAction extends Lambda implements Function0 {
    public final DetailPageShownConsumer owner;

    public DelayedRefreshAction(DetailPageShownConsumer detailPageShownConsumer) {
        super(0);
        this.owner = detailPageShownConsumer;
    }

    @Override
    public final Object invoke() {
        this.owner.fragment.hideLoading();
        return Unit.INSTANCE;
    }
}
