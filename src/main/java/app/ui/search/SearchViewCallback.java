/*
 * Contract for objects that attach themselves to a SearchFragment through bindTo.
 */
package app.ui.search;

public interface SearchViewCallback {
    void bindTo(SearchFragment searchFragment);
}
