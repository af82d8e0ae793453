package app.ads.admob;

public final class PrimaryAdErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final PrimaryAdErrorConsumer INSTANCE = new PrimaryAdErrorConsumer<>();
    
    @Override
    public void accept(@org.jetbrains.annotations.NotNull() Throwable t) {
        // A failed load leaves nativeAdDisposable null.
        AdManager.nativeAdDisposable = null;
    }
}
