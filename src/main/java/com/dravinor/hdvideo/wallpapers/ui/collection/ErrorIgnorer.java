/*
 * Error consumer for RxJava subscriptions that discards every Throwable, so a failed load changes
 * no state.
 */
package com.dravinor.hdvideo.wallpapers.ui.collection;

import io.reactivex.functions.Consumer;

public final class ErrorIgnorer<T> implements Consumer {

    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer<>();

    @Override
    public void accept(Object it) {
        // errors are ignored
    }
}
