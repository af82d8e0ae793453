/*
 * Holds a BackPressExemptFragment and calls its dismiss on every click of the view the listener is
 * set on.
 */
package app.ads.views;

import android.view.View;

/**
 * Click listener that dismisses the dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final BackPressExemptFragment dialog;

    public DismissClickListener(BackPressExemptFragment adDialog) {
        this.dialog = adDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
