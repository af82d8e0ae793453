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
    public Unit invoke(AdModelBus o) {
        AdModelBus adModelBus2 = (AdModelBus) o;
        Intrinsics.checkNotNullParameter((Object) adModelBus2, "");
        if (Intrinsics.areEqual((Object) adModelBus2.tag, (Object) "OpenAdsTag") && adModelBus2.type == 2) {
            FrameLayout frameLayout = (FrameLayout) this.view.findViewById(R.id.nativeAdDialog);
            if (frameLayout != null) {
                frameLayout.setVisibility(adModelBus2.status == 3 ? View.INVISIBLE : View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }
}
