package app.ui.editor.support;

import android.graphics.Bitmap;
import android.net.Uri;

import app.config.image.BitmapLoader;
import app.wallpaper.SetTarget;
import app.wallpaper.WallpaperSetter;

/**
 * Emits false without trying to set anything when the bitmap loads as null; otherwise emits
 * setWallpaper's result for target.
 */
public final class EditorUriBitmapMapper<T, R> implements t.a.w.d {
    public final SetTarget target;

    @Override
    public Object apply(Object o) {
        Uri uri = (Uri) o;
        Bitmap bitmapRaw = BitmapLoader.loadBitmap(BitmapLoader.context, uri, 0, 0, 6);
        return bitmapRaw != null ? WallpaperSetter.setWallpaper(bitmapRaw, target, null) : false;
    }

    public EditorUriBitmapMapper(SetTarget target) {
        this.target = target;
    }
}
