/*
 * Implemented by HiltFragmentComponent, which supplies the dialog's dependencies when inject runs.
 */
package app.ads.views;

/**
 * Injector for {@link RateAppThanksDialog}.
 */
public interface RateAppThanksDialogInjector {

    void inject(RateAppThanksDialog dialog);
}
