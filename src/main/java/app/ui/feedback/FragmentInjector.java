package app.ui.feedback;

/**
 * What generatedComponent() returns must implement this, or injectIfNeeded fails its cast.
 */
public interface FragmentInjector {
    void inject(RequestFragment fragment);
}
