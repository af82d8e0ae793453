package app.ads.views;

import android.view.View;
import android.widget.FrameLayout;

import app.ads.admob.AdModelBus;

import com.dravinor.hdvideo.wallpapers.R;

/**
 * Hides the native ad frame of the dialog while an open ad
 * event of type 2 reports status 3, and shows it otherwise.
 */
public final class AdVisibilityHandler extends j.x.c.k implements j.x.b.l {
    public final View view;

    public AdVisibilityHandler(View view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object e(Object o) {
        AdModelBus adModelBus2 = (AdModelBus) o;
        j.x.c.j_2.e((Object) adModelBus2, "");
        if (j.x.c.j_2.a((Object) adModelBus2.tag, (Object) "OpenAdsTag") && adModelBus2.type == 2) {
            FrameLayout frameLayout = (FrameLayout) this.view.findViewById(R.id.nativeAdDialog);
            if (frameLayout != null) {
                frameLayout.setVisibility(adModelBus2.status == 3 ? 4 : 0);
            }
        }
        return j.r_2.a;
    }
}
