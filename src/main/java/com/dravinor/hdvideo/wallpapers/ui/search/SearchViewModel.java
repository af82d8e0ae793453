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
import app.ui.search.HashTagAdapter2;
import app.ui.search.IgnoreErrorConsumer;
import app.ui.search.RemoveSearchHistoryCoroutine;
import app.ui.search.ResponseHasNextMapper;
import app.ui.search.ResultsPageMapper;
import app.ui.search.SearchAdapter;
import app.common.wallpaper.core.ui.search.SearchErrorConsumer;
import app.ui.search.SearchHistoryToHashTagsMapper;
import app.ui.search.SearchLoadingConsumer;
import app.ui.search.SearchResultsConsumer;
import app.ui.search.SearchResultsConsumer2;
import app.ui.search.SearchResultsHandler;
import app.ui.search.SearchResultsMerger;
import app.common.wallpaper.core.ui.search.SearchSuccessConsumer;
import app.ui.search.SuggestionFetcher;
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

import j.Unit;
import j.t.EmptyList;
import j.x.b.Function2;
import j.x.c.Intrinsics;
import j.x.c.Lambda;

import java.util.List;
import java.util.concurrent.TimeUnit;

import q.r.MutableLiveData;
import q.r.Observer;
import q.v.RoomSQLiteQuery;
import q.v.p_2;
import q.v.q_2;

import t.a.Completable;
import t.a.Scheduler;
import t.a.Single;
import t.a.t.a.AndroidSchedulers;
import t.a.u.CompositeDisposable;
import t.a.u.Disposable;
import t.a.w.Consumer;
import t.a.x.d.ConsumerSingleObserver;
import t.a.x.e.e.SingleCreate;
import t.a.x.e.e.SingleFlatMap;
import t.a.x.e.e.SingleFromCallable;
import t.a.x.e.e.SingleJust;
import t.a.x.e.e.SingleMap;
import t.a.x.e.e.SingleObserveOn;
import app.rx.schedulers.Schedulers;

import unnamed.QueryErrorConsumer;

/**
 * View model for search. It coordinates typed-query suggestions, paged results, trending tags and
 * search history.
 */
public final class SearchViewModel extends BaseViewModel {

    public final Observer<String> queryObserver;

    public Disposable searchDisposable;

    public Disposable loadDisposable;
    public final MutableLiveData<String> refreshLiveData;
    public String keyword;
    public final WallpaperFilterAdapter pagingAdapter;
    public final HashTagAdapter2 tagAdapter;
    public boolean isFavoriteOnly;
    public boolean isSortByTime;
    public boolean isOfficial;

    public final ApiService apiClient;
    public final SettingsStore localStorage;
    public final AppDatabase database;
    public int page;
    public boolean isExhausted;
    public SearchAdapter colorAdapter;

    /**
     * Loads top tags in the background. Any error is ignored by IgnoreErrorConsumer.
     */
    public static final void loadTrends(SearchViewModel $this) {
        CompositeDisposable disposables = $this.disposables;
        TopDownTagLoader loader = TopDownTagLoader.INSTANCE;
        disposables.b(new SingleFromCallable<>(loader)
                .n(Schedulers.c)
                .i(AndroidSchedulers.mainThread())
                .l(new TopDevicesConsumer($this), IgnoreErrorConsumer.INSTANCE));
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public static boolean refreshSearch$default(SearchViewModel viewModel, String searchText, boolean isRefresh, boolean favoriteOnly, boolean sortByTime, boolean official, int mask) {
        // Mask bits: 1 searchText, 2 isRefresh, 4 favoriteOnly, 8 sortByTime, 16 official. A mask
        // of 31 sets all five.
        if ((mask & 1) != 0) {
            searchText = null;
        }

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

        // A null search text falls back to the current keyword.
        if (searchText == null) {
            searchText = viewModel.keyword;
        }

        if (isRefresh) {
            // A refresh with an unchanged keyword only stops the refresh indicator and returns
            // false. The new filter flags are not applied in that case.
            if (Intrinsics.a(viewModel.keyword, searchText)) {
                viewModel.pagingAdapter.stopRefreshing();
                return result;
            }
            viewModel.isFavoriteOnly = favoriteOnly;
            viewModel.isSortByTime = sortByTime;
            viewModel.isOfficial = official;
            // A new keyword restarts paging at page 1 and empties the adapter before loading.
            viewModel.page = 1;
            viewModel.keyword = searchText;
            viewModel.isExhausted = false;
            WallpaperFilterAdapter adapter = viewModel.pagingAdapter;
            adapter.hashTagList = (List) EmptyList.a_4;
            adapter.loadedCount = 0;
            adapter.items.clear();
            adapter.a_4.b();
            viewModel.pagingAdapter.setLoadMoreEnabled(true);
        }

        // The start time is passed to both result handlers.
        long startTime = System.currentTimeMillis();
        // The previous search and load are cancelled first, so only the newest request reaches the
        // adapter.
        Disposable currentDisposable = viewModel.searchDisposable;
        if (currentDisposable != null) {
            currentDisposable.d();
        }

        currentDisposable = viewModel.loadDisposable;
        if (currentDisposable != null) {
            currentDisposable.d();
        }

        String suggestionsMessage = "Single.just(listOf())";
        Single cachedResults;
        String cachedMessage;
        // When search results are off, an empty list takes their place, so the combined load still
        // has both inputs.
        if (!viewModel.pagingAdapter.searchResultsEnabled) {
            cachedResults = new SingleJust<>(EmptyList.a_4);
            cachedMessage = "Single.just(listOf())";
        } else {
            // Cached results are fetched after a 100 ms delay, off the main thread.
            cachedResults = Single.o(100L, TimeUnit.MILLISECONDS).e(new CachedSearchFetcher(viewModel, searchText)).n(Schedulers.c).i(AndroidSchedulers.mainThread()).h(new ResultsPageMapper(viewModel));
            cachedMessage = "Single.timer(100, TimeUn\u2026    it.data\n            }";
        }
        Intrinsics.d(cachedResults, cachedMessage);

        Single suggestions;
        if (!viewModel.pagingAdapter.suggestionsEnabled) {
            suggestions = new SingleJust<>(EmptyList.a_4);
        } else {
            suggestions = Single.o(100L, TimeUnit.MILLISECONDS).e(new SuggestionFetcher(viewModel, searchText)).h(new ResponseHasNextMapper(viewModel));
            suggestionsMessage = "Single.timer(100, TimeUn\u2026    it.data\n            }";
        }
        Intrinsics.d(suggestions, suggestionsMessage);

        // SearchResultsMerger combines the cached results with the suggestions. The loading
        // consumer runs when the sequence starts, and ViewModelReloadAction is attached to it.
        Single loadSequence = Single.p(cachedResults, suggestions, new SearchResultsMerger(viewModel))
                .d(new SearchLoadingConsumer(viewModel))
                .c(new ViewModelReloadAction(viewModel));
        SearchSuccessConsumer successConsumer = new SearchSuccessConsumer(viewModel);

        // The load is stored in loadDisposable rather than in disposables, so the next call or
        // onCleared can cancel it on its own.
        viewModel.loadDisposable = new t.a.x.e.e.c<>(loadSequence, successConsumer)
                .i(AndroidSchedulers.mainThread())
                .n(Schedulers.c)
                .l(new SearchResultsHandler(viewModel, startTime, isRefresh), new SearchErrorConsumer(viewModel, startTime));

        if (isRefresh) {
            viewModel.pagingAdapter.loadNativeAd();
        }

        // true means a load was started. The unchanged-keyword refresh above returns false.
        return true;
    }

    @Override
    public void onCleared() {
        this.disposables.d();
        this.refreshLiveData.k(queryObserver);
        // searchDisposable and loadDisposable are never added to disposables, so each has to be
        // handled here separately.
        Disposable searchDispose = this.searchDisposable;
        if (searchDispose != null) {
            searchDispose.d();
        }

        searchDispose = this.loadDisposable;
        if (searchDispose != null) {
            searchDispose.d();
        }

        this.pagingAdapter.release();
    }

    /**
     * A null text saves nothing. Save errors are dropped by ErrorLogger.
     */
    public final void saveSearchHistory(String text, String title, long imageId) {
        if (text == null) {
            return;
        }

        CompositeDisposable disposables = this.disposables;
        SearchHistoryDao dao = this.database.searchHistoryDao();
        SearchHistoryModel model = new SearchHistoryModel(null, 0L, 3, null);

        model.setName(title);
        model.setQuery(text);
        model.setTime(System.currentTimeMillis());
        model.setId(imageId);

        Completable result = new SingleJust<>(model).f(new SearchHistoryMapper(dao, model));

        Intrinsics.d(result, "Single.just(model).flatM\u2026   } ?: add(it)\n        }");
        disposables.b(result.f(Schedulers.c).c(AndroidSchedulers.mainThread()).d(EmptyAction.INSTANCE, ErrorLogger.INSTANCE));
    }

    /**
     * Loads the trending tags for the stored gender into colorAdapter.
     */
    public final void loadHashTags() {
        CompositeDisposable disposables = this.disposables;
        ApiService finalApiClient = this.apiClient;
        ApiEndpoints endpoints = ApiEndpoints.INSTANCE;
        String finalUserGender = this.localStorage.getGender();

        disposables.b(finalApiClient
                .getHashTags(endpoints.withGender(endpoints.trendingHashTags, finalUserGender))
                .h(TagExtractor.INSTANCE)
                .n(Schedulers.c)
                .i(AndroidSchedulers.mainThread())
                .l(new Consumer() {
                    @Override
                    public void accept(Object value) {
                        List trends = (List) value;
                        String couple = AppConfig.coupleTag.getHashTagCouple();
                        // An empty couple tag adds nothing.
                        if (couple.length() > 0) {
                            // Index 1 places the couple tag right after the first tag. This needs
                            // a mutable trends list with at least one item.
                            trends.add(1, new HashTags(-2L, couple, null, App.getInstance().getString(R.string.couple_wallpaper), 4, null));
                        }

                        BaseListAdapter adapter = SearchViewModel.this.colorAdapter;
                        Intrinsics.d(trends, "trends");
                        adapter.replaceData(trends);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object error) {
                        // On failure the list becomes a single top-downloads tag with id -1, the
                        // same id TagExtractor gives the first tag.
                        SearchViewModel.this.colorAdapter.replaceData(t.a.y.a.c2(new HashTags(-1L, null, null, App.getInstance().getString(R.string.top_downloads), 6, null)));
                    }
                }));
    }

    @Override
    public void onResumed() {
        this.pagingAdapter.resumePlayback();
    }


    public SearchViewModel(ApiService apiClient, SettingsStore storage, AppDatabase database) {
        super();
        Intrinsics.e(apiClient, "apiClient");
        Intrinsics.e(storage, "storage");
        Intrinsics.e(database, "database");
        this.apiClient = apiClient;
        this.localStorage = storage;
        this.database = database;
        this.page = 1;
        this.keyword = "";
        // Each query cancels the previous query work. A non-empty query fetches suggestions after
        // 200 ms, and an empty query shows search history.
        this.queryObserver = new Observer() {

            @Override
            public void a(Object value) {
                String query = (String) value;
                SearchViewModel viewModel = SearchViewModel.this;
                Intrinsics.d(query, "it");
                Disposable currentDisposable = viewModel.searchDisposable;
                if (currentDisposable != null) {
                    currentDisposable.d();
                }

                Single source;
                Consumer onSuccess;
                QueryErrorConsumer onError;
                if (query.length() >= 1) {
                    // Because every new query cancels the old one before the 200 ms delay ends,
                    // fast typing fetches only the last query.
                    Single timer = Single.o(200L, TimeUnit.MILLISECONDS);
                    SuggestionRemoteFetcher fetcher = new SuggestionRemoteFetcher(viewModel, query);
                    Single fetched = new SingleFlatMap<>(timer, fetcher).n(Schedulers.c);
                    Scheduler mainThread = AndroidSchedulers.mainThread();
                    source = new SingleObserveOn<>(fetched, mainThread);
                    onSuccess = new SearchResultsConsumer2(viewModel);
                    onError = new QueryErrorConsumer(0, viewModel);
                } else {
                    // Empty query: show the latest search history instead.
                    SearchHistoryDaoImpl dao = (SearchHistoryDaoImpl) viewModel.database.searchHistoryDao();
                    // Up to 20 entries, newest first.
                    RoomSQLiteQuery historyQuery = RoomSQLiteQuery.d("SELECT * FROM search_history ORDER BY time DESC LIMIT 20", 0);
                    SearchHistoryQueryTask task = new SearchHistoryQueryTask(dao, historyQuery);
                    Object nothing = p_2.a_4;
                    q_2 onSubscribe = new q_2(task);
                    SingleCreate created = new SingleCreate<>(onSubscribe);
                    SearchHistoryToHashTagsMapper mapper = SearchHistoryToHashTagsMapper.INSTANCE;
                    Single mapped = new SingleMap<>(created, mapper).n(Schedulers.c);
                    Scheduler mainThread = AndroidSchedulers.mainThread();
                    source = new SingleObserveOn<>(mapped, mainThread);
                    onSuccess = new SearchResultsConsumer(viewModel);
                    onError = new QueryErrorConsumer(1, viewModel);
                }

                ConsumerSingleObserver subscription = new ConsumerSingleObserver<>(onSuccess, onError);
                source.a(subscription);
                // Kept so the next query or onCleared can cancel it.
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
                // Mask 31 uses every default, so this reloads the current keyword with no refresh
                // reset. Page, keyword and filter flags stay as they are.
                SearchViewModel.refreshSearch$default(SearchViewModel.this, null, false, false, false, false, 31);
            }

        };
        this.pagingAdapter = new WallpaperFilterAdapter(listener);
        this.tagAdapter = new HashTagAdapter2();

        int[] tagColors = App.getInstance().getResources().getIntArray(R.array.search_tag_color);
        Intrinsics.d(tagColors, "App.instance.resources.g\u2026R.array.search_tag_color)");
        this.colorAdapter = new SearchAdapter(tagColors, null, 2);

        this.refreshLiveData.g(this.queryObserver);

        // Removing a history tag deletes it in the background when it has a hash tag. It is always
        // removed from the adapter.
        final class OnHistoryClick extends Lambda implements Function2 {
            OnHistoryClick() {
                super(2);
            }

            @Override
            public Object f(Object first, Object second) {
                HashTags item = (HashTags) first;
                int position = ((Number) second).intValue();
                Intrinsics.e(item, "item");
                String hashTag = item.getHashTag();
                if (hashTag != null) {
                    SearchViewModel viewModel = SearchViewModel.this;
                    j.a.a.a.v0.m.n1.c.I(q.i.b.f.y(viewModel), o.a.g0.b, 0, new RemoveSearchHistoryCoroutine(viewModel, hashTag, null), 2, null);
                }
                HashTagAdapter2 adapter = SearchViewModel.this.tagAdapter;
                // position must be a valid index into the adapter items.
                adapter.items.remove(position);
                adapter.a_4.b();
                return Unit.a;
            }
        }
        this.tagAdapter.onHistoryClick = new OnHistoryClick();

    }


}
