/*
 * Clears the search screen's tag list when an RxJava stream fails. accept casts the incoming
 * error, does nothing else with it, and gives the empty Kotlin list to tagAdapter.setData on the
 * SearchViewModel held in target.
 */
package com.dravinor.hdvideo.wallpapers.ui.search;

import kotlin.collections.EmptyList;

import io.reactivex.functions.Consumer;

/**
 * Both actions take a Throwable and reset the tag list to the empty list. Other actions throw a
 * NullPointerException.
 */
public final class SuggestionErrorConsumer<T> implements Consumer {
    /**
     * Picks the branch in accept; 0 and 1 do the same work. target must be a SearchViewModel, or
     * the cast throws a ClassCastException.
     */
    public final int action;
    public final Object target;

    public SuggestionErrorConsumer(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        int action = this.action;
        if (action != 0) {
            if (action == 1) {
                Throwable th = (Throwable) obj;
                ((SearchViewModel) this.target).tagAdapter.setData(EmptyList.INSTANCE);
                return;
            }
            throw null;
        }
        Throwable th = (Throwable) obj;
        ((SearchViewModel) this.target).tagAdapter.setData(EmptyList.INSTANCE);
    }
}
