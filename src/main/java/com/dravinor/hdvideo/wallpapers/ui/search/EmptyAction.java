/*
 * A shared Action whose run does nothing, used where a completion callback is required.
 */
package com.dravinor.hdvideo.wallpapers.ui.search;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final void run() {
    }
}
