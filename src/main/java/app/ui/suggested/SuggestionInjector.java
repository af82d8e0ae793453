/*
 * Lets HiltSuggestionFragment.initInjection inject a SuggestedAppsFragment through its generated
 * component.
 */
package app.ui.suggested;

public interface SuggestionInjector {
    void inject(SuggestedAppsFragment suggestedAppsFragment);
}
