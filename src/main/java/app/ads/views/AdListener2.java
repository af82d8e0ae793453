package app.ads.views;

/**
 * Injector for {@link InjectedAdFragment}.
 */
public interface AdListener2 {
    void onAdEvent(InjectedAdFragment dialog);
}
