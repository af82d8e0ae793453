/*
 * A one-argument callback that hides the search screen's progress bar when a list arrives. The
 * generic invoke only casts its argument and hands it to the typed one.
 */
package app.ui.search;

import android.widget.ProgressBar;

import java.util.List;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HideProgressBarAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final SearchFragment fragment;

    public HideProgressBarAction(final SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(final Object o) {
        // A non-List argument fails this cast with a ClassCastException, and null fails the check
        // in the typed invoke.
        invoke((List)o);
        return Unit.INSTANCE;
    }

    /**
     * Always hides the progress bar, whatever the list holds; the list is only checked for null.
     */
    public void invoke(final List list) {
        Intrinsics.checkNotNullParameter(list, "it");
        final ProgressBar progressBar = this.fragment.getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "dataBinding.progressBar");
        // true makes the bar GONE, so it takes no space in the layout.
        ViewUtils.setGone(progressBar, true);
    }
}
