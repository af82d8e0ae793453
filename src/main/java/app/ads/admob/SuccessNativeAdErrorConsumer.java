/*
 * RxJava error consumer: the throwable is neither read nor logged, and its only effect is clearing
 * AdManager.successNativeDisposable. The field-less INSTANCE is shared.
 */
package app.ads.admob;

public final class SuccessNativeAdErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final SuccessNativeAdErrorConsumer INSTANCE = new SuccessNativeAdErrorConsumer<>();
    
    @Override
    public void accept(@org.jetbrains.annotations.NotNull() Throwable t) {
        // A failed load leaves successNativeDisposable null.
        AdManager.successNativeDisposable = null;
    }
}
