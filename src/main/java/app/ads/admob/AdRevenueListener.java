package app.ads.admob;

import b.b.a.r_2;
import b.b.a.x_2;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import j.x.c.j_2;

/**
 * Reports each paid event's value and currency, labelled "admob_sdk", when the tracker's
 * "trackAdRevenue" check passes.
 */
public final class AdRevenueListener implements OnPaidEventListener
{
    public static final AdRevenueListener INSTANCE = new AdRevenueListener();

    @Override
    public final void onPaidEvent(final AdValue adValue) {
        final Object[] array = new Object[3];
        array[0] = "onPaidEvent";
        array[1] = adValue.getValueMicros();
        array[2] = adValue.getCurrencyCode();
        j_2.e(array, "objects");
        j_2.e(adValue, "adValue");
        final r_2 revenue = new r_2("admob_sdk");
        // Micros to currency units, for example 1,500,000 micros becomes 1.5.
        final Double value = adValue.getValueMicros() / 1000000.0;
        final String currencyCode = adValue.getCurrencyCode();
        revenue.c = value;
        revenue.d = currencyCode;
        final x_2 adjust = q.r.i0.a.n();
        if (adjust.a("trackAdRevenue")) {
            adjust.a.g(revenue);
        }
    }
}
