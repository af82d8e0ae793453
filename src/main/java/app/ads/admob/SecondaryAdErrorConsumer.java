package app.ads.admob;

public final class SecondaryAdErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final SecondaryAdErrorConsumer INSTANCE = new SecondaryAdErrorConsumer<>();
    
    @Override
    public void accept(@org.jetbrains.annotations.NotNull() Throwable t) {
        // A failed load leaves successNativeDisposable null.
        AdManager.successNativeDisposable = null;
    }
}
