/*
 * Captures the generic type List<? extends NotifyModel> so Gson can deserialize JSON arrays into
 * notification models.
 */
package app.wallpaper.worker;

import com.dravinor.hdvideo.wallpapers.data.model.NotifyModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class NotifyListTypeToken extends TypeToken<List<? extends NotifyModel>> {
}
