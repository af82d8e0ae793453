package app.ads.views;

/**
 * Injector for {@link RateAppThanksDialog}.
 */
public interface AdsComponentBuilder {

    void inject(RateAppThanksDialog componentComponent);
}
