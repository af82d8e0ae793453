/*
 * Reacts to ad events published as AdModelBus values: only an event tagged "OpenAdsTag" with type
 * 2 is handled, hiding the activity's ad container when the event's status is 3 and showing it for
 * any other status.
 */
package app.main.callbacks;

import android.widget.FrameLayout;

import app.util.ViewUtils;

import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;

import java.util.Objects;

import app.ads.admob.AdModelBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The ads visibility handler
 */
@SuppressWarnings("ALL")
public final class AdsVisibilityHandler extends Lambda implements Function1 {
    /** The activity reference */
    public final MainActivity activity;

    public AdsVisibilityHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        AdModelBus it = (AdModelBus) obj;
        boolean flag = Objects.equals(it.tag, "OpenAdsTag") && it.type == 2;
        if (flag) {
            FrameLayout container = this.activity.getBinding().containerAds;
            ViewUtils.setGone(container, it.status == 3);
        }
        // Unit is returned because the class acts as a one-argument Kotlin function with no
        // meaningful result.
        return Unit.INSTANCE;
    }

}
