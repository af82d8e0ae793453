/*
 * Implemented by HiltFragmentComponent, which supplies the dialog's dependencies when inject runs.
 */
package app.ads.views;

/**
 * Injector for {@link ConfirmDialog}.
 */
public interface ConfirmDialogInjector {
    void inject(ConfirmDialog dialog);
}
