/*
 * Reacts to ad-status messages from AdModelBus on the detail screen. Only messages tagged
 * OpenAdsTag with type 2 are acted on, and for those the fragment's ads container is passed to
 * setGone. It returns Unit so it can serve as a one-argument Kotlin callback.
 */
package app.detail.ui;

import android.widget.FrameLayout;

import app.ads.admob.AdModelBus;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdsVisibilityHandler extends Lambda implements Function1 {
    public final BackgroundFragment fragment;

    public AdsVisibilityHandler(BackgroundFragment backgroundFragment) {
        super(1);
        this.fragment = backgroundFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        AdModelBus it = (AdModelBus) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        if (Intrinsics.areEqual(it.tag, "OpenAdsTag") && it.type == 2) {
            FrameLayout frameLayout = this.fragment.getBinding().containerAds;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "dataBinding.containerAds");
            // setGone gets true only for status 3; for example, status 1 on the same tag and type
            // passes false.
            ViewUtils.setGone(frameLayout, it.status == 3);
        }
        return Unit.INSTANCE;
    }
}
