/*
 * Kotlin three-argument scroll callback that tells the search view to hide its keyboard on every
 * call; none of its arguments affect the result.
 */
package app.ui.search;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class HideKeyboardOnScroll extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
    public final SearchFragment owner;

    public HideKeyboardOnScroll(SearchFragment searchFragment) {
        super(3);
        this.owner = searchFragment;
    }

    @Override
    public Unit invoke(Object recyclerViewArg, Object dxArg, Object dyArg) {
        RecyclerView recyclerView = (RecyclerView) recyclerViewArg;
        ((Number) dxArg).intValue();
        ((Number) dyArg).intValue();
        Intrinsics.checkNotNullParameter(recyclerView, "<anonymous parameter 0>");
        this.owner.getBinding().searchView.setShowKeyboard(false);
        return Unit.INSTANCE;
    }
}
