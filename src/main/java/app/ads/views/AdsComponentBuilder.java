package app.ads.views;

/**
 * Injector for {@link InjectedAdDialog}.
 */
public interface AdsComponentBuilder {

    void inject5(InjectedAdDialog componentComponent);
}
