/*
 * Wraps a Kotlin callback as a click listener that drops clicks arriving within the interval after
 * the last forwarded one.
 */
package app.ui.clicks;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/* Forwards a click only when the interval has passed since the last forwarded click. */
public final class DebouncedClickListener implements View.OnClickListener {
    public final Function1<View, Unit> callback;
    public final long intervalMillis;
    /**
     * Starts at zero, so the first click passes for any realistic interval.
     */
    public long lastClickTime;

    public DebouncedClickListener(long intervalMillis, Function1<? super View, Unit> callback) {
        this.intervalMillis = intervalMillis;
        this.callback = (Function1<View, Unit>) callback;
    }

    @Override
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Example with interval 500: forwarded at 700, click at 1000 is dropped (300 is under
        // 500); dropped clicks leave lastClickTime unchanged.
        if (currentTimeMillis - this.lastClickTime >= this.intervalMillis) {
            this.lastClickTime = currentTimeMillis;
            this.callback.invoke(view);
        }
    }
}
