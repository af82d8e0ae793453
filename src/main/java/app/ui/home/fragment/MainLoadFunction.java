/*
 * Turns a Triple from upstream into a Single that zips two wallpaper lists for the main screen.
 * The Triple's second element is a key for the home list and its first element holds the hashtags.
 * Each list is either fetched or taken from what the view model already holds, and HashTagsZipper
 * combines the two.
 */
package app.ui.home.fragment;

import app.config.AppConfig;
import app.wallpaper.WallpaperSetter;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleJust;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;

public final class MainLoadFunction<T, R> implements Function {
    public final MainFragmentViewModel viewModel;
    public final boolean useCache;

    @Override
    public Object apply(Object o) {
        Triple pair = (Triple) o;
        MainFragmentViewModel viewModel = this.viewModel;
        String key = (String) pair.getSecond();
        Single initialWallpaperSingle;
        // Without live-wallpaper support the home half is an empty list, and neither the server
        // nor the held wallpapers are consulted.
        if (WallpaperSetter.isLiveWallpaperSupported()) {
            // With the server inactive, the list comes from EmptyOrFirstPageCallable, which runs
            // only when the Single is subscribed.
            if (AppConfig.config.isActiveServer()) {
                // A network request is only made while fewer wallpapers are held than
                // pageSize; otherwise the held list is used as it is.
                if (viewModel.wallpapers.size() < viewModel.pageSize) {
                    // The request carries the key and a copy of the held wallpapers, so later
                    // changes to viewModel.wallpapers do not reach the mapper.
                    Pair request = new Pair<>(key, CollectionsKt.toMutableList(viewModel.wallpapers));
                    initialWallpaperSingle = new SingleJust<>(request).flatMap(new HomePageRequestMapper<>(viewModel));
                } else {
                    List list = CollectionsKt.toMutableList(viewModel.wallpapers);
                    initialWallpaperSingle = new SingleJust<>(list);
                }
            } else {
                EmptyOrFirstPageCallable callable = new EmptyOrFirstPageCallable<>(viewModel);
                initialWallpaperSingle = new SingleFromCallable<>(callable);
            }
        } else {
            ArrayList list = new ArrayList<>();
            initialWallpaperSingle = new SingleJust<>(list);
        }
        MainFragmentViewModel pageModel = this.viewModel;
        String hashTags = (String) pair.getFirst();
        Single hashTagWallpapersSingle;
        // Fetch threshold is rows times columns, e.g. pageSize 10 and columnCount 3 needs 30
        // pending.
        if (pageModel.pendingWallpapers.size() < pageModel.pageSize * pageModel.columnCount) {
            // Null hashtags throw here, before any page is fetched.
            Objects.requireNonNull(hashTags, "item is null");
            // The hashtags pass in order through PageWithCountMapper, then the
            // WallpaperPageFetcher request, then ServerInfoWallpapersMapper.
            hashTagWallpapersSingle = new SingleJust<>(hashTags)
                    .map(new PageWithCountMapper<>(pageModel))
                    .flatMap(new WallpaperPageFetcher(pageModel))
                    .map(new ServerInfoWallpapersMapper(pageModel));
        } else {
            // Enough wallpapers are pending, so the pending list itself is emitted without a copy.
            hashTagWallpapersSingle = Single.just(pageModel.pendingWallpapers);
        }
        // Combines the home page and hashtag page results.
        return Single.zip(initialWallpaperSingle, hashTagWallpapersSingle, new HashTagsZipper<>(this));
    }

    public MainLoadFunction(MainFragmentViewModel viewModel, boolean useCache) {
        this.viewModel = viewModel;
        this.useCache = useCache;
    }
}
