/*
 * Turns a hashtag into a Single that emits the next merged page of wallpapers. Images and videos
 * are each requested at the view model's next page while more of that kind are known to exist.
 * Both results are then zipped through ResponseMerger. Page numbers and the more-pages flags are
 * only read here and change only after both responses arrive, so a second call made before then
 * requests the same pages again.
 */
package app.detail.ui;

import app.network.ApiEndpoints;

import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

import java.util.List;

// Loads the next image and video pages for a hashtag and merges them
public final class HashtagSearchMapper<T, R> implements Function<String, Single<List<WallpaperModel>>> {
    public final DetailViewModel viewModel;

    public HashtagSearchMapper(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public Single<List<WallpaperModel>> apply(String hashtag) {
        DetailViewModel detailViewModel = this.viewModel;
        // ResponseMerger advances both page numbers.
        int imagePage = detailViewModel.nextImagePage;
        Single imageSingle;
        if (detailViewModel.hasMoreImages) {
            imageSingle = detailViewModel.apiClient.getWallpapersSingle(ApiEndpoints.INSTANCE.imagesByHashtag(hashtag, detailViewModel.storage.getGender(), imagePage));
        } else {
            // When no more images exist, the zip still gets a response with no items, so the merge
            // runs with only videos.
            imageSingle = new SingleJust<>(new ResponseModel<>());
        }
        int videoPage = detailViewModel.nextVideoPage;
        Single videoSingle;
        if (detailViewModel.hasMoreVideos) {
            videoSingle = detailViewModel.apiClient.getWallpapersSingle(ApiEndpoints.INSTANCE.videosByHashtag(hashtag, detailViewModel.storage.getGender(), videoPage));
        } else {
            videoSingle = new SingleJust<>(new ResponseModel<>());
        }
        return Single.zip(imageSingle, videoSingle, new ResponseMerger<>(this));
    }
}
