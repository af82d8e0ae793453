package app.wallpaper.worker;

import com.dravinor.hdvideo.wallpapers.data.model.NotifyModel;

import java.util.List;

/**
 * Subclassing records List<? extends NotifyModel> as the generic superclass, so the element type
 * stays readable at runtime.
 */
public final class NotifyListTypeToken extends b.j.e.x.a<List<? extends NotifyModel>> {
}
