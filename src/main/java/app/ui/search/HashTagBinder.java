/*
 * Kotlin two-argument callback that puts a chosen hashtag into the search box, writing its name as
 * the text and recording it as the current tag.
 */
package app.ui.search;

import com.dravinor.hdvideo.wallpapers.data.model.HashTags;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class HashTagBinder extends Lambda<Unit> implements Function2<HashTags, Integer, Unit> {
    public final SearchFragment owner;

    public HashTagBinder(SearchFragment searchFragment) {
        // The 2 is the arity given to Kotlin's Lambda base class.
        super(2);
        this.owner = searchFragment;
    }

    @Override
    public Unit invoke(HashTags tags, Integer num) {
        // The integer is unboxed only to check it; a null value fails here before any view is
        // touched.
        num.intValue();
        Intrinsics.checkNotNullParameter(tags, "item");
        this.owner.getBinding().searchView.setText(tags.getName());
        this.owner.getBinding().searchView.setCurrentHashTags(tags);
        return Unit.INSTANCE;
    }
}
