/*
 * Passes a click on to its SearchFragment host as a back press; one class serves two actions that
 * behave the same.
 */
package app.ui.search;

import android.view.View;


public final class BackClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Typed as Object and cast to SearchFragment on each click, so a host of another type fails
     * with a ClassCastException.
     */
    public final Object host;

    public BackClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Actions 0 and 1 both go back from the SearchFragment. Other values throw a
        // NullPointerException.
        if (i == 0 || i == 1) {
            ((SearchFragment) this.host).handleBackPressed();
        } else {
            throw null;
        }
    }
}
