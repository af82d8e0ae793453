/*
 * A shared Consumer that discards what it is given, used as an error callback so failures end
 * quietly.
 */
package com.dravinor.hdvideo.wallpapers.ui.search;

import io.reactivex.functions.Consumer;

public final class ErrorLogger<T> implements Consumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public void accept(Object it) {
        // Errors are ignored.
    }
}
