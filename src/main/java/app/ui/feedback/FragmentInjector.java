package app.ui.feedback;

/**
 * What e() returns must implement this, or injectIfNeeded fails its cast.
 */
public interface FragmentInjector {
    void inject2(RequestFragment fragment);
}
