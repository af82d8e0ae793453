/*
 * Reports each paid AdMob impression to Adjust as ad revenue. One shared, stateless listener turns
 * the micro-unit value into a decimal amount, tags it with the currency and hands it to the
 * default Adjust instance.
 */
package app.ads.admob;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustInstance;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import kotlin.jvm.internal.Intrinsics;

public final class AdRevenueListener implements OnPaidEventListener
{
    public static final AdRevenueListener INSTANCE = new AdRevenueListener();

    @Override
    public final void onPaidEvent(final AdValue adValue) {
        final Object[] array = new Object[3];
        array[0] = "onPaidEvent";
        array[1] = adValue.getValueMicros();
        array[2] = adValue.getCurrencyCode();
        Intrinsics.checkNotNullParameter(array, "objects");
        Intrinsics.checkNotNullParameter(adValue, "adValue");
        // The same source string goes to Adjust for every event from this listener.
        final AdjustAdRevenue revenue = new AdjustAdRevenue("admob_sdk");
        // The value arrives in millionths of the currency unit, so 1,500,000 micros becomes 1.5.
        final Double value = adValue.getValueMicros() / 1000000.0;
        final String currencyCode = adValue.getCurrencyCode();
        revenue.revenue = value;
        revenue.currency = currencyCode;
        final AdjustInstance adjust = Adjust.getDefaultInstance();
        // trackAdRevenue checks that the SDK is started before it tracks.
        adjust.trackAdRevenue(revenue);
    }
}
