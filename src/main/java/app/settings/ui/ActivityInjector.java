package app.settings.ui;

/**
 * The object returned by e() must implement this, or the cast in injectIfNeeded throws.
 */
public interface ActivityInjector {
    void inject(SettingsFragment fragment);
}
