/*
 * Kotlin one-argument lambda that receives ad bus events and updates the ad visibility of the home
 * fragment's video adapter. It rejects a null event and always returns Unit.
 */
package app.ui.home.fragment;

import app.ads.admob.AdModelBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdsEventHandler extends Lambda<Unit> implements Function1<AdModelBus, Unit> {
    public final HomeFragment fragment;

    public AdsEventHandler(HomeFragment fragment) {
        // super(1) gives the lambda an arity of one parameter.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(AdModelBus adModelBus) {
        Intrinsics.checkNotNullParameter(adModelBus, "it");
        // Only OpenAdsTag events of type 2 matter. Ads are hidden when status is 3 and shown
        // otherwise.
        if (Intrinsics.areEqual(adModelBus.tag, "OpenAdsTag") && adModelBus.type == 2) {
            // The argument is status == 3, so status 3 passes true and any other status passes
            // false.
            this.fragment.getViewModel().videoAdapter.setAdVisibility(adModelBus.status == 3);
        }
        return Unit.INSTANCE;
    }
}
