/*
 * Injection entry point that the generated component is cast to in BaseHiltFragment.inject.
 */
package app.ui.home.fragment;

public interface FragmentInjector {
    void injectFragment(HomeFragment fragment);
}
