package app.main.callbacks;

import app.ui.clicks.ShareHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the store page of the given package
 */
@SuppressWarnings("ALL")
public final class SavedPathAction extends Lambda implements Function0 {
    /** The package to open */
    public final String text;

    public SavedPathAction(String text) {
        super(0);
        this.text = text;
    }

    @Override
    public Object invoke() {
        // This receives the package chosen by the update dialog. For an optional update, that is
        // this app's own package.
        ShareHelper.openStore(this.text);
        return Unit.INSTANCE;
    }

}
