package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import java.io.File;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * For a (video URL, model) pair, builds the download of that URL. It attaches
 * DownloadCompleteConsumer, which marks the video ready when the file exists.
 */
public final class PreloadFunction<T, R> implements Function<Pair<String, WallpaperModel>, Single<File>> {
    public final int action;
    public final DetailViewModel viewModel;

    public PreloadFunction(DetailViewModel detailViewModel, int action) {
        this.viewModel = detailViewModel;
        this.action = action;
    }

    @Override
    public Single<File> apply(Pair<String, WallpaperModel> pair) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        String url = pair.getFirst();
        Single single = this.viewModel.apiClient.download(url).onErrorResumeNext(this.viewModel.apiClient.download(url)).map(new ResponseMapper<>(url));
        return new SingleDoOnSuccess<>(single, new DownloadCompleteConsumer<>(this));
    }
}
