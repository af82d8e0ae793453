/*
 * Kotlin one-argument function bound to a root view. Each call inspects one AdModelBus event, may
 * change the native ad view under that root, and returns Unit.
 */
package app.ads.views;

import android.view.View;

import com.dravinor.hdvideo.wallpapers.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.admob.AdModelBus;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the native ad view while an open ad event of type 2
 * reports status 3, and shows it otherwise.
 */
public final class NativeAdVisibilityHandler extends Lambda<Unit> implements Function1<AdModelBus, Unit> {
    public final View view;

    public NativeAdVisibilityHandler(View view) {
        super(1);
        this.view = view;
    }

    @Override
    public Unit invoke(AdModelBus event) {
        Intrinsics.checkNotNullParameter(event, "");
        // Events with any other tag or type change nothing. For example, OpenAdsTag with type 2
        // and status 3 hides the view, while status 1 shows it.
        if (Intrinsics.areEqual(event.tag, "OpenAdsTag") && event.type == 2) {
            NativeAdView nativeAdView = this.view.findViewById(R.id.nativeAdView);
            // Throws if the root has no nativeAdView.
            Intrinsics.checkNotNullExpressionValue(nativeAdView, "view.nativeAdView");
            ViewUtils.setHidden(nativeAdView, event.status == 3);
        }
        return Unit.INSTANCE;
    }
}
