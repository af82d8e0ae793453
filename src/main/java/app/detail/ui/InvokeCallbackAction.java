/*
 * Holds a callback and a wallpaper fixed at construction. Each run invokes the callback with that
 * same wallpaper, not one read at run time.
 */
package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function1;

public final class InvokeCallbackAction implements Action {
    public final Function1 callback;
    public final WallpaperModel wallpaper;

    public InvokeCallbackAction(Function1 function1, WallpaperModel wallpaperModel) {
        this.callback = function1;
        this.wallpaper = wallpaperModel;
    }

    @Override
    public final void run() {
        this.callback.invoke(this.wallpaper);
    }
}
