package app.ads.views;

import android.view.View;
import android.widget.FrameLayout;

import app.ads.admob.AdModelBus;

import com.dravinor.hdvideo.wallpapers.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the native ad frame of the dialog while an open ad
 * event of type 2 reports status 3, and shows it otherwise.
 */
public final class AdVisibilityHandler extends Lambda<Unit> implements Function1<AdModelBus, Unit> {
    public final View view;

    public AdVisibilityHandler(View view) {
        super(1);
        this.view = view;
    }

    @Override
    public Unit invoke(AdModelBus event) {
        Intrinsics.checkNotNullParameter(event, "");
        if (Intrinsics.areEqual(event.tag, "OpenAdsTag") && event.type == 2) {
            FrameLayout frameLayout = this.view.findViewById(R.id.nativeAdDialog);
            if (frameLayout != null) {
                frameLayout.setVisibility(event.status == 3 ? View.INVISIBLE : View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }
}
