/*
 * Gives WallpaperDescription one crop-hints getter. It returns a new empty SparseArray on every
 * call, so any code that asks finds no crop hints.
 */
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Test class path only. Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its
 * members, and the only android-all here is API 35, so WallpaperManager could not load under
 * Robolectric without it. Nothing on API 35 hands one out.
 */
public final class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
