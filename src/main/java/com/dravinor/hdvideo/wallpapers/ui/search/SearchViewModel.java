/*
 * Runs the search screen. queryObserver turns each value posted to refreshLiveData into either a
 * delayed remote suggestion lookup or a read of the newest history rows, tracked in
 * searchDisposable. refreshSearch$default loads result pages by zipping a photo source with a
 * video source, tracked in loadDisposable. It keeps keyword, page, the filter flags and
 * isExhausted as paging state, which a new term resets. loadHashTags fills colorAdapter.
 * saveSearchHistory and the history click handler write and remove history rows. onCleared
 * disposes the tracked chains and removes the forever observer.
 */
package com.dravinor.hdvideo.wallpapers.ui.search;

import app.data.dao.SearchHistoryDao;
import app.data.dao.SearchHistoryDaoImpl;
import app.data.dao.SearchHistoryMapper;
import app.data.dao.SearchHistoryQueryTask;
import app.settings.SettingsStore;
import app.network.fallback.ApiService;
import app.config.AppConfig;
import app.network.ApiEndpoints;
import app.ui.adapter.BaseListAdapter;
import app.ui.base.viewmodel.BaseViewModel;
import app.ui.home.fragment.WallpaperAdapter;
import app.ui.search.CachedSearchFetcher;
import app.ui.search.HashTagSuggestionAdapter;
import app.ui.search.IgnoreErrorConsumer;
import app.ui.search.RemoveSearchHistoryCoroutine;
import app.ui.search.ResponseHasNextMapper;
import app.ui.search.ResultsPageMapper;
import app.ui.search.SearchAdapter;
import app.ui.search.SearchErrorConsumer;
import app.ui.search.SearchHistoryToHashTagsMapper;
import app.ui.search.SearchLoadingConsumer;
import app.ui.search.SearchResultsConsumer;
import app.ui.search.SuggestionResponseConsumer;
import app.ui.search.SearchResultsHandler;
import app.ui.search.SearchResultsMerger;
import app.ui.search.VideoSearchFetcher;
import app.ui.search.SuggestionRemoteFetcher;
import app.ui.search.TopDevicesConsumer;
import app.ui.search.TopDownTagLoader;
import app.ui.search.ViewModelReloadAction;
import app.ui.search.WallpaperFilterAdapter;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.HashTags;
import com.dravinor.hdvideo.wallpapers.data.model.SearchHistoryModel;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleDoAfterSuccess;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleObserveOn;
import app.rx.schedulers.Schedulers;


public final class SearchViewModel extends BaseViewModel {

    /**
     * Kept in a field so onCleared can remove the same instance; observeForever ties it to no
     * lifecycle.
     */
    public final Observer<String> queryObserver;

    /**
     * The running suggestion or history lookup; each new query, and each refreshSearch call,
     * disposes it first.
     */
    public Disposable searchDisposable;

    /**
     * The running result load, disposed and replaced on every refreshSearch call and in onCleared.
     */
    public Disposable loadDisposable;
    public final MutableLiveData<String> refreshLiveData;
    /**
     * The last term searched, "" at first; a null search text in refreshSearch falls back to it.
     */
    public String keyword;
    public final WallpaperFilterAdapter pagingAdapter;
    public final HashTagSuggestionAdapter tagAdapter;
    public boolean isFavoriteOnly;
    public boolean isSortByTime;
    public boolean isOfficial;

    public final ApiService apiClient;
    public final SettingsStore localStorage;
    public final AppDatabase database;
    /**
     * Set to 1 when a new term starts a search.
     */
    public int page;
    public boolean isExhausted;
    public SearchAdapter colorAdapter;

    /**
     * Runs TopDownTagLoader on IO, hands its result to TopDevicesConsumer on the main thread, and
     * ignores errors.
     */
    public static final void loadTrends(SearchViewModel viewModel) {
        CompositeDisposable disposables = viewModel.disposables;
        TopDownTagLoader loader = TopDownTagLoader.INSTANCE;
        disposables.add(new SingleFromCallable<>(loader)
                .subscribeOn(Schedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TopDevicesConsumer(viewModel), IgnoreErrorConsumer.IGNORED));
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public static boolean refreshSearch$default(SearchViewModel viewModel, String searchText, boolean isRefresh, boolean favoriteOnly, boolean sortByTime, boolean official, int mask) {
        // onRefresh passes 31 = 1 | 2 | 4 | 8 | 16, so all five arguments take defaults: the text
        // falls back to keyword and isRefresh is false, which loads more under the current term
        // and filters.
        if ((mask & 1) != 0) {
            searchText = null;
        }

        // Returned only on the early exit, so false means nothing was started.
        boolean result = false;
        if ((mask & 2) != 0) {
            isRefresh = false;
        }

        if ((mask & 4) != 0) {
            favoriteOnly = false;
        }

        if ((mask & 8) != 0) {
            sortByTime = false;
        }

        if ((mask & 16) != 0) {
            official = false;
        }

        if (searchText == null) {
            searchText = viewModel.keyword;
        }

        // A refresh asks for a new term; asking again for the current one, for example "cat" while
        // keyword is "cat", only hides the load-more row, and the filter flags passed in are not
        // applied.
        if (isRefresh) {
            if (Intrinsics.areEqual(viewModel.keyword, searchText)) {
                viewModel.pagingAdapter.hideLoadMore();
                return result;
            }
            // A new term stores the filters, restarts at page 1 and empties the adapter before any
            // results arrive, so old and new results never mix.
            viewModel.isFavoriteOnly = favoriteOnly;
            viewModel.isSortByTime = sortByTime;
            viewModel.isOfficial = official;
            viewModel.page = 1;
            viewModel.keyword = searchText;
            viewModel.isExhausted = false;
            WallpaperFilterAdapter adapter = viewModel.pagingAdapter;
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            viewModel.pagingAdapter.setLoadMoreEnabled(true);
        }

        long startTime = System.currentTimeMillis();
        // Both earlier chains are disposed, so a late reply for the previous term or page cannot
        // reach the adapter, and a pending suggestion lookup is dropped too.
        Disposable currentDisposable = viewModel.searchDisposable;
        if (currentDisposable != null) {
            currentDisposable.dispose();
        }

        currentDisposable = viewModel.loadDisposable;
        if (currentDisposable != null) {
            currentDisposable.dispose();
        }

        // These strings are only the messages for the null checks below and do not change the
        // chain.
        String videosMessage = "Single.just(listOf())";
        Single cachedResults;
        String cachedMessage;
        // Once the photo side has nothing more, it answers at once with an empty list and skips
        // the fetch.
        if (!viewModel.pagingAdapter.photoHasNext) {
            cachedResults = new SingleJust<>(EmptyList.INSTANCE);
            cachedMessage = "Single.just(listOf())";
        } else {
            // The 100 ms timer delays the fetch, and ResultsPageMapper runs on the main thread
            // after it.
            cachedResults = Single.timer(100L, TimeUnit.MILLISECONDS).flatMap(new CachedSearchFetcher(viewModel, searchText)).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread()).map(new ResultsPageMapper(viewModel));
            cachedMessage = "Single.timer(100, TimeUn\u2026    it.data\n            }";
        }
        Intrinsics.checkNotNullExpressionValue(cachedResults, cachedMessage);

        Single videos;
        // Same rule for the video side, whose chain sets no scheduler of its own.
        if (!viewModel.pagingAdapter.videoHasNext) {
            videos = new SingleJust<>(EmptyList.INSTANCE);
        } else {
            videos = Single.timer(100L, TimeUnit.MILLISECONDS).flatMap(new VideoSearchFetcher(viewModel, searchText)).map(new ResponseHasNextMapper(viewModel));
            videosMessage = "Single.timer(100, TimeUn\u2026    it.data\n            }";
        }
        Intrinsics.checkNotNullExpressionValue(videos, videosMessage);

        // SearchResultsMerger combines the cached results with the videos. The loading
        // consumer runs when the sequence starts, and ViewModelReloadAction is attached to it.
        Single loadSequence = Single.zip(cachedResults, videos, new SearchResultsMerger(viewModel))
                .doOnSubscribe(new SearchLoadingConsumer(viewModel))
                .doFinally(new ViewModelReloadAction(viewModel));
        // Each zipped result is also handed to TopDevicesConsumer, the consumer loadTrends uses,
        // after it has gone downstream.
        TopDevicesConsumer successConsumer = new TopDevicesConsumer(viewModel);

        // If either side fails, zip fails, and SearchErrorConsumer gets the error with the same
        // start time the success handler would have had.
        viewModel.loadDisposable = new SingleDoAfterSuccess<>(loadSequence, successConsumer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.IO)
                .subscribe(new SearchResultsHandler(viewModel, startTime, isRefresh), new SearchErrorConsumer(viewModel, startTime));

        // The native ad is reloaded only for a new term.
        if (isRefresh) {
            viewModel.pagingAdapter.loadNativeAd();
        }

        // True whenever a load was started.
        return true;
    }

    @Override
    public void onCleared() {
        // dispose, unlike clear, also disposes anything added afterwards.
        this.disposables.dispose();
        // Needed because observeForever would otherwise keep this view model reachable from
        // refreshLiveData.
        this.refreshLiveData.removeObserver(queryObserver);
        // The two tracked chains are not in disposables, so they are disposed one by one.
        Disposable searchDispose = this.searchDisposable;
        if (searchDispose != null) {
            searchDispose.dispose();
        }

        searchDispose = this.loadDisposable;
        if (searchDispose != null) {
            searchDispose.dispose();
        }

        this.pagingAdapter.release();
    }

    /**
     * A null text saves nothing. The row gets the title as name, the text as query, the current
     * time and imageId as its id. SearchHistoryMapper writes it on IO, and the outcome is dropped
     * by EmptyAction and ErrorLogger.
     */
    public final void saveSearchHistory(String text, String title, long imageId) {
        if (text == null) {
            return;
        }

        CompositeDisposable disposables = this.disposables;
        SearchHistoryDao dao = this.database.searchHistoryDao();
        SearchHistoryModel model = new SearchHistoryModel();

        model.setName(title);
        model.setQuery(text);
        model.setTime(System.currentTimeMillis());
        model.setId(imageId);

        Completable result = new SingleJust<>(model).flatMapCompletable(new SearchHistoryMapper(dao, model));

        Intrinsics.checkNotNullExpressionValue(result, "Single.just(model).flatM\u2026   } ?: add(it)\n        }");
        disposables.add(result.subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread()).subscribe(EmptyAction.INSTANCE, ErrorLogger.INSTANCE));
    }

    /**
     * Requests the gender-specific trending tags; TagExtractor turns the first one into the
     * top-downloads entry before the list reaches the main thread.
     */
    public final void loadHashTags() {
        CompositeDisposable disposables = this.disposables;
        ApiService finalApiClient = this.apiClient;
        ApiEndpoints endpoints = ApiEndpoints.INSTANCE;
        String finalUserGender = this.localStorage.getGender();

        disposables.add(finalApiClient
                .getHashTags(endpoints.withGender(endpoints.trendingHashTags, finalUserGender))
                .map(TagExtractor.INSTANCE)
                .subscribeOn(Schedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) {
                        List trends = (List) value;
                        String couple = AppConfig.config.getHashTagCouple();
                        // A non-empty couple tag goes in at position 1, right after that first
                        // entry, with id -2.
                        if (couple.length() > 0) {
                            trends.add(1, new HashTags(-2L, couple, null, App.getInstance().getString(R.string.couple_wallpaper)));
                        }

                        SearchAdapter adapter = SearchViewModel.this.colorAdapter;
                        Intrinsics.checkNotNullExpressionValue(trends, "trends");
                        adapter.replaceData(trends);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object error) {
                        // On failure the tag row is replaced by a single top-downloads entry with
                        // id -1.
                        SearchViewModel.this.colorAdapter.replaceData(CollectionsKt.listOf(new HashTags(-1L, null, null, App.getInstance().getString(R.string.top_downloads))));
                    }
                }));
    }

    @Override
    public void onResumed() {
        // Unlike the home screen, resuming only restarts playback and loads nothing.
        this.pagingAdapter.resumePlayback();
    }


    public SearchViewModel(ApiService apiClient, SettingsStore storage, AppDatabase database) {
        super();
        Intrinsics.checkNotNullParameter(apiClient, "apiClient");
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(database, "database");
        this.apiClient = apiClient;
        this.localStorage = storage;
        this.database = database;
        this.page = 1;
        this.keyword = "";
        // Acts as a debounce: typing "c", "ca", "cat" less than 200 ms apart disposes the first
        // two timers, so only "cat" is fetched.
        this.queryObserver = new Observer() {

            @Override
            public void onChanged(Object value) {
                String query = (String) value;
                SearchViewModel viewModel = SearchViewModel.this;
                Intrinsics.checkNotNullExpressionValue(query, "it");
                Disposable currentDisposable = viewModel.searchDisposable;
                if (currentDisposable != null) {
                    currentDisposable.dispose();
                }

                Single source;
                Consumer onSuccess;
                SuggestionErrorConsumer onError;
                // Any non-empty text asks the server; only the empty text reads history.
                if (query.length() >= 1) {
                    Single timer = Single.timer(200L, TimeUnit.MILLISECONDS);
                    SuggestionRemoteFetcher fetcher = new SuggestionRemoteFetcher(viewModel, query);
                    Single fetched = new SingleFlatMap<>(timer, fetcher).subscribeOn(Schedulers.IO);
                    Scheduler mainThread = AndroidSchedulers.mainThread();
                    source = new SingleObserveOn<>(fetched, mainThread);
                    onSuccess = new SuggestionResponseConsumer(viewModel);
                    onError = new SuggestionErrorConsumer(0, viewModel);
                } else {
                    // Empty query: show the latest search history instead.
                    SearchHistoryDaoImpl dao = (SearchHistoryDaoImpl) viewModel.database.searchHistoryDao();
                    // The 20 newest rows, by time.
                    RoomSQLiteQuery historyQuery = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY time DESC LIMIT 20", 0);
                    SearchHistoryQueryTask task = new SearchHistoryQueryTask(dao, historyQuery);
                    Object nothing = RxRoom.NOTHING;
                    // The served room-rxjava2 (2.0.0) has no createSingle, so the task is wrapped directly.
                    SingleFromCallable created = new SingleFromCallable<>(task);
                    SearchHistoryToHashTagsMapper mapper = SearchHistoryToHashTagsMapper.INSTANCE;
                    Single mapped = new SingleMap<>(created, mapper).subscribeOn(Schedulers.IO);
                    Scheduler mainThread = AndroidSchedulers.mainThread();
                    source = new SingleObserveOn<>(mapped, mainThread);
                    onSuccess = new SearchResultsConsumer(viewModel);
                    // The shared error consumer gets 0 from the remote branch and 1 from the
                    // history branch.
                    onError = new SuggestionErrorConsumer(1, viewModel);
                }

                // Built by hand so the same object is both the subscriber and the Disposable
                // stored for the next query to cancel.
                ConsumerSingleObserver subscription = new ConsumerSingleObserver<>(onSuccess, onError);
                source.subscribe(subscription);
                viewModel.searchDisposable = subscription;
            }
        };
        this.refreshLiveData = new MutableLiveData<>();
        WallpaperAdapter.VideoVisibleListener listener = new WallpaperAdapter.VideoVisibleListener() {
            @Override
            public void onVideoVisible(WallpaperModel model) {
                // Nothing to do for visible items here.
            }

            @Override
            public void onRefresh() {
                // The grid's refresh request loads more under the current term, as the mask
                // example above shows.
                SearchViewModel.refreshSearch$default(SearchViewModel.this, null, false, false, false, false, 31);
            }

        };
        this.pagingAdapter = new WallpaperFilterAdapter(listener);
        this.tagAdapter = new HashTagSuggestionAdapter();

        // The colors from the search_tag_color array are passed to the tag adapter.
        int[] tagColors = App.getInstance().getResources().getIntArray(R.array.search_tag_color);
        Intrinsics.checkNotNullExpressionValue(tagColors, "App.instance.resources.g\u2026R.array.search_tag_color)");
        this.colorAdapter = new SearchAdapter(tagColors);

        // A new MutableLiveData has no value, so registering it triggers nothing until the first
        // query is posted.
        this.refreshLiveData.observeForever(this.queryObserver);

        // Handles a click on a history item: its row is deleted in the background, and the item
        // leaves the list at once.
        final class OnHistoryClick extends Lambda implements Function2 {
            OnHistoryClick() {
                super(2);
            }

            @Override
            public Object invoke(Object first, Object second) {
                HashTags item = (HashTags) first;
                int position = ((Number) second).intValue();
                Intrinsics.checkNotNullParameter(item, "item");
                String hashTag = item.getHashTag();
                // Items without a hashTag are only removed from the list. Otherwise the delete
                // runs on the IO dispatcher in viewModelScope, which is cancelled when the view
                // model is cleared.
                if (hashTag != null) {
                    SearchViewModel viewModel = SearchViewModel.this;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RemoveSearchHistoryCoroutine(viewModel, hashTag, null));
                }
                HashTagSuggestionAdapter adapter = SearchViewModel.this.tagAdapter;
                // Removes by position, so position must index the adapter's current items.
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
        }
        this.tagAdapter.onHistoryClick = new OnHistoryClick();

    }


}
