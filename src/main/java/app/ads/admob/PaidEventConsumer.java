/*
 * Attaches the shared paid-event listener to each native ad the Single emits before it is
 * delivered, casting the item to NativeAd.
 */
package app.ads.admob;

import com.google.android.gms.ads.nativead.NativeAd;

import io.reactivex.functions.Consumer;

public final class PaidEventConsumer<T> implements Consumer {
    public static final PaidEventConsumer INSTANCE = new PaidEventConsumer();

    @Override
    public void accept(Object t) {
        NativeAd nativeAd = (NativeAd) t;
        nativeAd.setOnPaidEventListener(AdManager.paidEventListener);
    }
}
