package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import java.util.List;

/**
 * Same type argument as WallpaperListTypeTokenOne, kept as a separate class.
 */
public final class WallpaperListTypeTokenTwo extends b.j.e.x.a<List<WallpaperModel>> {
    public WallpaperListTypeTokenTwo() {
    }
}
