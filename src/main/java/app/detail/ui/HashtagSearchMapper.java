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
    public Single<List<WallpaperModel>> apply(String obj) {
        String str2 = obj;
        DetailViewModel detailViewModel = this.viewModel;
        // prefetchAfter is the image page number and prefetchBefore is the video page number.
        // ResponseMerger advances both.
        int i = detailViewModel.prefetchAfter;
        Single imageSingle;
        if (detailViewModel.canLoadThumbnail) {
            imageSingle = detailViewModel.apiClient.getWallpapersSingle(ApiEndpoints.INSTANCE.imagesByHashtag(str2, detailViewModel.storage.getGender(), i));
        } else {
            // When a kind has no more pages, a default response is used in place of a request, so
            // zip still has two sources.
            imageSingle = new SingleJust<>(new ResponseModel<>());
        }
        DetailViewModel detailViewModel2 = this.viewModel;
        int i2 = detailViewModel2.prefetchBefore;
        Single videoSingle;
        if (detailViewModel2.canLoadFull) {
            videoSingle = detailViewModel2.apiClient.getWallpapersSingle(ApiEndpoints.INSTANCE.videosByHashtag(str2, detailViewModel2.storage.getGender(), i2));
        } else {
            videoSingle = new SingleJust<>(new ResponseModel<>());
        }
        // zip waits for both requests, and if either one fails the merged result fails.
        return Single.zip(imageSingle, videoSingle, new ResponseMerger<>(this));
    }
}
