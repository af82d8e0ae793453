/*
 * RxJava error consumer that never reads the throwable and only resets
 * AdManager.nativeAdDisposable; the single field-less INSTANCE is shared by every subscription.
 */
package app.ads.admob;

public final class ExitNativeAdErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final ExitNativeAdErrorConsumer INSTANCE = new ExitNativeAdErrorConsumer<>();
    
    @Override
    public void accept(@org.jetbrains.annotations.NotNull() Throwable t) {
        // A failed load leaves nativeAdDisposable null.
        AdManager.nativeAdDisposable = null;
    }
}
