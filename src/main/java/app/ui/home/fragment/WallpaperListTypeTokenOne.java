/*
 * Gson type token for List<WallpaperModel>, keeping the element type available despite erasure
 * during deserialization.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class WallpaperListTypeTokenOne extends TypeToken<List<WallpaperModel>> {
    public WallpaperListTypeTokenOne() {
    }
}
