/*
 * Maps a Uri to the outcome of loading its bitmap and setting it as wallpaper on the target screen
 * given at construction.
 */
package app.ui.editor.support;

import android.graphics.Bitmap;
import android.net.Uri;

import app.wallpaper.ImageLoader;
import app.wallpaper.WallpaperSetter.SetTarget;
import app.wallpaper.WallpaperSetter;

import io.reactivex.functions.Function;

public final class EditorUriBitmapMapper<T, R> implements Function {
    public final SetTarget target;

    @Override
    public Object apply(Object o) {
        Uri uri = (Uri) o;
        Bitmap bitmapRaw = ImageLoader.loadBitmap(uri);
        // A Uri that loads no bitmap yields false without calling setWallpaper.
        return bitmapRaw != null ? WallpaperSetter.setWallpaper(bitmapRaw, target, null) : false;
    }

    public EditorUriBitmapMapper(SetTarget target) {
        this.target = target;
    }
}
