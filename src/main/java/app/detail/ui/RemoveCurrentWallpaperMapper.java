/*
 * Filters fetched response data so the view model's hashTagModel is not listed again. It walks the
 * list, removes the first entry whose URL matches, and returns the same list changed in place.
 */
package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;
import io.reactivex.functions.Function;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveCurrentWallpaperMapper<T, R> implements Function<ResponseModel, List> {
    public final DetailViewModel viewModel;

    public RemoveCurrentWallpaperMapper(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public final List apply(ResponseModel responseModel) {
        Intrinsics.checkNotNullParameter(responseModel, "it");
        List data = responseModel.getData();
        Iterator it = data.iterator();
        int i = 0;
        while (it.hasNext()) {
            String url = ((WallpaperModel) it.next()).getUrl();
            WallpaperModel hashTagModel = this.viewModel.hashTagModel;
            // hashTagModel must be set or this throws. The check sits inside the loop, so an empty
            // data list returns without reading it.
            if (hashTagModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("hashTagModel");
                throw null;
            }
            if (Intrinsics.areEqual(url, hashTagModel.getUrl())) {
                // Removing by index and breaking at once keeps the iterator from being advanced
                // after the change. Only the first match goes: URLs [a, b, b] with hashTagModel b
                // give [a, b].
                data.remove(i);
                break;
            }
            i++;
        }
        return data;
    }
}
