package app.ads.views;

import android.view.View;

import com.dravinor.hdvideo.wallpapers.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.admob.AdModelBus;
import app.util.ViewUtils;

/**
 * Hides the native ad view while an open ad event of type 2
 * reports status 3, and shows it otherwise.
 */
public final class NativeAdVisibilityHandler extends j.x.c.k implements j.x.b.l {
    public final View view;

    public NativeAdVisibilityHandler(View view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object e(Object o) {
        AdModelBus adModelBus2 = (AdModelBus) o;
        j.x.c.j_2.e((Object) adModelBus2, "");
        if (j.x.c.j_2.a((Object) adModelBus2.tag, (Object) "OpenAdsTag") && adModelBus2.type == 2) {
            NativeAdView nativeAdView = (NativeAdView) this.view.findViewById(R.id.nativeAdView);
            j.x.c.j_2.d((Object) nativeAdView, "view.nativeAdView");
            ViewUtils.setHidden(nativeAdView, adModelBus2.status == 3);
        }
        return j.r_2.a;
    }
}
