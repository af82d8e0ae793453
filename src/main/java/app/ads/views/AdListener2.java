package app.ads.views;

/**
 * Injector for {@link ConfirmDialog}.
 */
public interface AdListener2 {
    void inject(ConfirmDialog dialog);
}
