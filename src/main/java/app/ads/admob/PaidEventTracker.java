/*
 * Forwards each paid event it receives to the Adjust SDK as ad revenue with source "admob_sdk".
 */
package app.ads.admob;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class PaidEventTracker implements OnPaidEventListener {

    public static final PaidEventTracker INSTANCE = new PaidEventTracker();

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
        // Micros to currency units
        double revenue = (double) adValue.getValueMicros() / (double) 1000000L;
        String currencyCode = adValue.getCurrencyCode();
        // E.g. 1,500,000 micros in USD is reported as revenue 1.5 with currency USD.
        adRevenue.setRevenue(revenue, currencyCode);
        Adjust.trackAdRevenue(adRevenue);
    }

}
