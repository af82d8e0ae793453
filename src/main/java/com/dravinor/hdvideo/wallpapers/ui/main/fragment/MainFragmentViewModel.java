/*
 * Feeds the home wallpaper grid. refresh runs one RxJava chain on the IO scheduler through
 * BestHashTagsRefreshMapper and MainLoadFunction, and the success or error consumer gets the
 * outcome on the main thread. mergeWithAds cuts a loaded list into the rows to show, puts one
 * extra item after every full row, and keeps the overflow in pendingWallpapers. The adapter's
 * visibility listener fetches each video once into a cache file, tracked by id in
 * downloadingVideos. The consumer and mapper classes are all given this instance. A full reload
 * resets the lists and flags, while onResumed and the adapter's onRefresh ask for a plain refresh
 * that keeps them.
 */
package com.dravinor.hdvideo.wallpapers.ui.main.fragment;

import app.util.ViewUtils;
import app.settings.SettingsStore;
import app.network.fallback.ApiService;
import app.ui.base.viewmodel.BaseViewModel;
import app.ui.home.fragment.BestHashTagsRefreshMapper;
import app.ui.home.fragment.LoadCacheCallable;
import app.ui.home.fragment.MainFragmentErrorConsumer;
import app.ui.home.fragment.MainFragmentListConsumer;
import app.ui.home.fragment.MainFragmentLoadDoneConsumer;
import app.ui.home.fragment.MainFragmentStartConsumer;
import app.ui.home.fragment.MainFragmentSuccessConsumer;
import app.ui.home.fragment.MainLoadFunction;
import app.ui.home.fragment.MainLoadingConsumer;
import app.ui.home.fragment.RemoveFromPendingConsumer;
import app.ui.home.fragment.RemovePendingOnErrorConsumer;
import app.ui.home.fragment.VideoThumbDownloader;
import app.ui.home.fragment.WallpaperAdapter;
import app.ui.home.fragment.WallpaperListTypeTokenOne;
import app.ui.home.fragment.WallpaperListTypeTokenTwo;
import app.cache.rx.RxBus;
import app.config.ApiResultHandler;
import app.config.util.AppUtils;

import com.dravinor.hdvideo.wallpapers.data.model.ErrorResponse;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleJust;
import app.rx.schedulers.Schedulers;

public final class MainFragmentViewModel extends BaseViewModel {

    public final WallpaperAdapter videoAdapter;
    /**
     * With columnCount 3, a fresh page shows at most 10 × 3 = 30 items; see mergeWithAds.
     */
    public final int pageSize;
    public final ApiService apiClient;
    public final SettingsStore localStorage;
    public final AppDatabase database;
    public final int columnCount;
    /**
     * Kept apart from disposables, which every refresh clears, so video downloads outlive a plain
     * refresh and stop only on a full reload.
     */
    public final CompositeDisposable videoDownloads;
    public boolean isLoading;
    public boolean hasMore;
    public boolean isRefreshing;
    /**
     * Ids whose download is in flight; an id found here makes later visibility events for it do
     * nothing, so a second download of the same video is not started.
     */
    public final Map<String, WallpaperModel> downloadingVideos;
    public List<WallpaperModel> wallpapers;
    /**
     * Items from the last merge that did not fit the shown rows; EmptyList before the first merge
     * and after a full reload.
     */
    public List<WallpaperModel> pendingWallpapers;

    /**
     * With load true this is a full reload that checks the network and resets paging state first;
     * with false it reruns the load chain over the existing state.
     */
    public final void refresh(boolean load) {
        if (load) {
            boolean isConnected = AppUtils.isNetworkAvailable();
            if (!isConnected) {
                // Offline, a full reload only posts an ErrorResponse on RxBus and returns, leaving
                // lists, flags and running chains untouched.
                RxBus.instance.post(new ErrorResponse(-1, null, null, isConnected, ""), 0L);
                return;
            }
            this.pendingWallpapers = this.wallpapers = (List) EmptyList.INSTANCE;
            this.isLoading = false;
            this.hasMore = false;
            // Only a full reload acts on videoDownloads, which collects the video downloads started
            // when a video becomes visible. A plain refresh leaves those downloads alone.
            this.videoDownloads.clear();
            // The cancelled downloads report no result, so their ids are freed here for a new try.
            this.downloadingVideos.clear();
        }
        // CompositeDisposable.clear disposes every chain held here, an earlier refresh or a
        // subscribeToWallpapers load included, so their results no longer arrive; the composite
        // stays usable for the add that follows.
        this.disposables.clear();
        // MainLoadingConsumer runs on subscription, subscribeOn puts both flatMap steps on IO, and
        // observeOn hands the outcome to the consumers on the main thread.
        this.disposables.add(Single.just(load)
                .flatMap(new BestHashTagsRefreshMapper(this))
                .flatMap(new MainLoadFunction(this, load))
                .doOnSubscribe(new MainLoadingConsumer(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.IO)
                .subscribe(new MainFragmentSuccessConsumer(this), new MainFragmentErrorConsumer(this)));
        // The native ad is reloaded only on a full reload, after the chain is subscribed.
        if (load) {
            this.videoAdapter.loadNativeAd();
        }
    }

    @Override
    public void onResumed() {
        this.refresh(false);
    }

    public MainFragmentViewModel(ApiService api, SettingsStore localStorage, AppDatabase database) {
        super();
        Intrinsics.checkNotNullParameter(api, "apiClient");
        Intrinsics.checkNotNullParameter(localStorage, "localStorage");
        Intrinsics.checkNotNullParameter(database, "database");
        this.apiClient = api;
        this.localStorage = localStorage;
        this.database = database;
        this.wallpapers = this.pendingWallpapers = (List) EmptyList.INSTANCE;
        this.pageSize = 10;
        this.columnCount = 3;
        this.videoDownloads = new CompositeDisposable();
        this.downloadingVideos = (Map)(new LinkedHashMap());
        this.videoAdapter = new WallpaperAdapter(null,
                                         new WallpaperAdapter.VideoVisibleListener() {
                                             @Override
                                             public void onVideoVisible(WallpaperModel model) {
                                                 Intrinsics.checkNotNullParameter(model, "model");
                                                 String id = model.getId();
                                                 // No entry means no download is running for this id.
                                                 if (downloadingVideos.get(id) == null) {
                                                     String cacheName = buildVideoFileName(model);
                                                     File cachedVideo = ApiResultHandler.getCacheFile(cacheName);
                                                     // A file left by an earlier download is reused: its
                                                     // path goes on the model and the adapter rechecks
                                                     // playback, with no network work.
                                                     if (cachedVideo.exists()) {
                                                         model.setPathCacheVideo(cachedVideo.getPath());
                                                         MainFragmentViewModel.this.videoAdapter.schedulePlaybackCheck();
                                                     } else {
                                                         // The id is stored before the download is
                                                         // subscribed, so a repeat event during the download
                                                         // finds it and returns.
                                                         downloadingVideos.put(id, model);
                                                         // VideoThumbDownloader runs on IO; on the main
                                                         // thread success goes to RemoveFromPendingConsumer,
                                                         // and failure goes to RemovePendingOnErrorConsumer,
                                                         // which is given the id.
                                                         videoDownloads.add(
                                                                 new SingleJust<>(model)
                                                                       .flatMap(
                                                                                new VideoThumbDownloader(MainFragmentViewModel.this, model))
                                                                       .subscribeOn(Schedulers.IO)
                                                                       .observeOn(AndroidSchedulers.mainThread())
                                                                       .subscribe(
                                                                               new RemoveFromPendingConsumer(MainFragmentViewModel.this),
                                                                               new RemovePendingOnErrorConsumer(MainFragmentViewModel.this, id)));
                                                     }
                                                 }
                                             }

                                             @Override
                                             public void onRefresh() {
                                                 refresh(false);

                                             }

                                         });
    }

    
    /**
     * Without a URL, an id of 42 gives "temp_video_42.mp4". With a URL, the part after
     * "temp_video_" comes from ApiResultHandler.fileNameFromUrl.
     */
    public final String buildVideoFileName(WallpaperModel model) {
        String url = model.getUrl();
        return "temp_video_" + (url != null ? ApiResultHandler.fileNameFromUrl(url) : model.getId() + ".mp4");
    }

    /**
     * Shows whole rows only, and after each full row inserts the next item of ads while any
     * remain.
     */
    public final List<WallpaperModel> mergeWithAds(List<WallpaperModel> ads, List<WallpaperModel> wallpapers, boolean append) {
        List<WallpaperModel> toDisplay = (List)(new ArrayList());
        List<WallpaperModel> remaining = (List)(new ArrayList());
        // Not appending, 31 wallpapers give min(30, 31 / 3 × 3 = 30) = 30 slots; appending 8 give
        // min(8, 6) = 6, so the last two go to remaining. Fewer than 3 give 0 slots, and nothing
        // is shown.
        int freeSlots = Math.min(append ? wallpapers.size() : this.pageSize * this.columnCount,
                wallpapers.size() / this.columnCount * this.columnCount);
        int i = 0;
        Iterator iterator = wallpapers.iterator();

        while (iterator.hasNext()) {
            Object next = iterator.next();
            int index = i++;
            // Stops with an exception if the counter wraps past Integer.MAX_VALUE and turns
            // negative.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            WallpaperModel currentItem = (WallpaperModel) next;
            if (index < freeSlots) {
                toDisplay.add(currentItem);
                // After every full row one of the extra items is inserted.
                if (i % this.columnCount == 0 && !ads.isEmpty()) {
                    // With 30 slots and at least 10 ads, 10 are inserted for 40 entries. remove(0)
                    // takes from the front of the caller's list, so that list shrinks as items are
                    // placed.
                    toDisplay.add(ads.remove(0));
                }
            } else {
                remaining.add(currentItem);
            }
        }

        // Items past the slots go to pendingWallpapers, and wallpapers is set to whatever is left
        // of ads.
        this.pendingWallpapers = remaining;
        this.wallpapers = ads;
        return toDisplay;
    }

    /**
     * Parses images.json with Gson into WallpaperModel items. A null read is parsed as an empty
     * string, and any exception while reading or parsing yields an empty list. The instance
     * argument is unused.
     */
    public static final List<WallpaperModel> loadImages(MainFragmentViewModel $this) {
        List images;
        try {
            String content = ViewUtils.readFile("images.json");
            String json = content == null ? "" : content;
            images = (List) new Gson().fromJson(json, new WallpaperListTypeTokenOne().getType());
        } catch (Exception e) {
            images = new ArrayList<>();
        }
        return images;
    }

    /**
     * Same as loadImages, for videos.json with its own type token.
     */
    public static final List<WallpaperModel> loadVideos(MainFragmentViewModel $this) {
        List videos;
        try {
            String content = ViewUtils.readFile("videos.json");
            String json = content == null ? "" : content;
            videos = (List) new Gson().fromJson(json, new WallpaperListTypeTokenTwo().getType());
        } catch (Exception e) {
            videos = new ArrayList<>();
        }
        return videos;
    }

    /**
     * Runs LoadCacheCallable on IO and calls MainFragmentStartConsumer on subscription. The list
     * goes to MainFragmentListConsumer on the main thread, and a failure goes to
     * MainFragmentLoadDoneConsumer. The chain sits in disposables, so the next refresh cancels it
     * if it is still running.
     */
    public static final void subscribeToWallpapers(MainFragmentViewModel $this) {
        CompositeDisposable disposables = $this.disposables;
        LoadCacheCallable callable = new LoadCacheCallable($this);
        disposables.add(new SingleFromCallable<>(callable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.IO)
                .doOnSubscribe(new MainFragmentStartConsumer($this))
                .subscribe(new MainFragmentListConsumer($this), new MainFragmentLoadDoneConsumer($this)));
    }

}
