package app.settings.ui;

/**
 * The object returned by generatedComponent() must implement this, or the cast in injectIfNeeded throws.
 */
public interface ActivityInjector {
    void inject(SettingsFragment fragment);
}
