/*
 * Component contract through which HiltSettingsFragment injects a SettingsFragment.
 */
package app.settings.ui;

/**
 * The object returned by generatedComponent() must implement this, or the cast in injectIfNeeded throws.
 */
public interface SettingsFragmentInjector {
    void inject(SettingsFragment fragment);
}
