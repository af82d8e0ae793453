/*
 * Builds one paging step as a Single that zips an image source and a video source and merges them
 * with CombineResponsesFunction. Each side is either a network fetch chosen by a loader flag, or a
 * response wrapping wallpapers the view model held back from the previous merge. Held-back lists
 * are cleared as soon as they are wrapped, because the merge adds response data back onto those
 * same lists and would otherwise count them twice. The Boolean input is only null-checked.
 */
package app.list;

import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel;
import com.dravinor.hdvideo.wallpapers.data.model.CategoryModel;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;

import app.network.fallback.ApiService;

import app.config.AppConfig;
import app.network.ApiEndpoints;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LoadWallpapersSource implements Function<Boolean, SingleSource<List<WallpaperModel>>> {

    public final ListWallpaperViewModel viewModel;

    public LoadWallpapersSource(ListWallpaperViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public SingleSource<List<WallpaperModel>> apply(Boolean value) {
        Single images;
        Single videos;
        Intrinsics.checkNotNullParameter(value, "it");
        // CombineResponsesFunction sets showVideos from the image response's hasNext. While it is
        // true, images come from the API at page currentPage.
        if (this.viewModel.loader.showVideos) {
            ApiService api = this.viewModel.api;
            ApiEndpoints endpoints = ApiEndpoints.INSTANCE;
            CategoryModel category = this.viewModel.category;
            // An unset category throws before any request is made.
            if (category == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryModel");
                throw null;
            }

            images = api.fetch(endpoints.getImageWallpapers(category.getHashtag(), this.viewModel.storage.getGender(), this.viewModel.currentPage));
        } else {
            if (!this.viewModel.visibleWallpapers.isEmpty()) {
                List pending = CollectionsKt.toList(this.viewModel.visibleWallpapers);
                this.viewModel.visibleWallpapers = CollectionsKt.emptyList();
                images = new SingleJust<>(new ResponseModel<>(pending));
            } else {
                images = new SingleJust<>(new ResponseModel<>());
            }

            Intrinsics.checkNotNullExpressionValue(images, "if (wallpaperModels.isNo…gle.just(ResponseModel())");
        }

        // A video request needs both the showImages flag and an active server in the config.
        // Otherwise the held-back videos, or an empty response, are used instead.
        if (this.viewModel.loader.showImages) {
            AppConfig.Companion companion = AppConfig.Companion;
            if (AppConfig.config.isActiveServer()) {
                ApiService api = this.viewModel.api;
                ApiEndpoints endpoints = ApiEndpoints.INSTANCE;
                CategoryModel category = this.viewModel.category;
                if (category == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoryModel");
                    throw null;
                }

                videos = api.fetch(endpoints.getVideoWallpapers(category.getHashtag(), this.viewModel.storage.getGender(), this.viewModel.loadedPage));
                return Single.zip(images, videos, new CombineResponsesFunction<>(this));
            }
        }

        // For example, two held-back videos become this response's data, and the merge then
        // prepends the now-empty list to them.
        if (!this.viewModel.wallpapers.isEmpty()) {
            List pending = CollectionsKt.toList(this.viewModel.wallpapers);
            this.viewModel.wallpapers = CollectionsKt.emptyList();
            videos = new SingleJust<>(new ResponseModel<>(pending));
        } else {
            videos = new SingleJust<>(new ResponseModel<>());
        }

        Intrinsics.checkNotNullExpressionValue(videos, "if (videoWallpaperModels\u2026gle.just(ResponseModel())");
        return Single.zip(images, videos, new CombineResponsesFunction<>(this));
    }
}
