package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import java.util.List;

/**
 * Subclassing fixes List<WallpaperModel> as the superclass type argument, which stays readable
 * through reflection.
 */
public final class WallpaperListTypeTokenOne extends b.j.e.x.a<List<WallpaperModel>> {
    public WallpaperListTypeTokenOne() {
    }
}
