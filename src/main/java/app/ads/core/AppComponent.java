package app.ads.core;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.ads.views.ConfirmDialog;
import app.ads.views.RateAppThanksDialog;
import app.base.hilt.SplashFragment;
import app.base.hilt.SplashViewModelFactory;
import app.collection.CollectionFragment;
import app.collection.CollectionViewModelFactory;
import app.config.ConfigModule;
import app.data.DataHub;
import app.data.dao.CacheDao;
import app.detail.ui.BackgroundFragment;
import app.detail.ui.DetailViewModelFactory;
import app.util.ViewUtils;
import app.intro.IntroFragment;
import app.list.ListViewModelFactory;
import app.list.ListWallpaperFragment;
import app.main.callbacks.MainViewModelFactory;
import app.network.fallback.ApiRequest;
import app.network.fallback.ApiService;
import app.settings.SettingsStore;
import app.settings.SharedPrefSettings;
import app.settings.ui.SettingsFragment;
import app.ui.editor.support.EditorInjectable;
import app.ui.editor.support.EditorViewModelFactory;
import app.ui.feedback.RequestFragment;
import app.ui.feedback.RequestViewModelFactory;
import app.ui.home.fragment.HomeFragment;
import app.ui.home.fragment.MainFragmentViewModelFactory;
import app.ui.playlist.factory.PlaylistViewModelFactory;
import app.ui.search.SearchFragment;
import app.ui.search.SearchViewModelFactory;
import app.ui.suggested.SuggestedAppsFragment;
import app.ui.suggested.SuggestionViewModelFactory;
import app.wallpaper.worker.ClearDataWorkerFactory;
import app.wallpaper.worker.DownloadNotificationDataWorkerFactory;
import app.wallpaper.worker.FCMWorkerFactory;
import app.wallpaper.worker.LastTimeChangedWallpaperWorkerFactory;
import app.wallpaper.worker.LoggerWorkerFactory;
import app.wallpaper.worker.NotificationHashTagsWorkerFactory;
import app.wallpaper.worker.NotificationOnlineWorkerFactory;
import app.wallpaper.worker.NotificationWorkerFactory;
import app.wallpaper.worker.PeriodicWallpaperChangeWorkerFactory;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.services.wallpaper.LiveWallpaper;
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import q.r.c0;
import q.r.e0;
import q.r.f0;

import v.z;

import y.a0;

/**
 * Application-level component that provides the app's dependencies.
 */
public final class AppComponent extends BaseService {

    public volatile u.a.a<ClearDataWorkerFactory> clearDataWorkerProvider;

    public volatile u.a.a<DownloadNotificationDataWorkerFactory> downloadNotificationDataWorkerProvider;

    public volatile u.a.a<FCMWorkerFactory> fcmWorkerProvider;

    public volatile u.a.a<LastTimeChangedWallpaperWorkerFactory> lastTimeChangedWallpaperWorkerProvider;

    public volatile u.a.a<LoggerWorkerFactory> loggerWorkerProvider;

    public volatile u.a.a<NotificationHashTagsWorkerFactory> notificationHashTagsWorkerProvider;

    public volatile u.a.a<NotificationOnlineWorkerFactory> notificationOnlineWorkerProvider;

    public volatile u.a.a<NotificationWorkerFactory> notificationWorkerProvider;

    public volatile u.a.a<PeriodicWallpaperChangeWorkerFactory> periodicWallpaperChangeWorkerProvider;

    /**
     * Each lazily built value starts as its own new s.b.c object. The instanceof check means "not
     * built yet", and synchronizing on that object gives each value a separate lock. Building one
     * value waits on another only when it calls into it.
     */
    public volatile Object databaseName = new s.b.c();

    public volatile Object appDatabase = new s.b.c();

    public volatile Object preferencesName = new s.b.c();

    public volatile Object configManager = new s.b.c();

    public volatile Object wallpaperDao = new s.b.c();

    public volatile Object retrofit = new s.b.c();

    public volatile Object apiService = new s.b.c();

    /**
     * Holds the provider with id 4, whose get() returns the stored ApiService.
     */
    public volatile u.a.a<ApiService> retrofitProvider;

    public volatile u.a.a<AppDatabase> appDatabaseProvider;

    /**
     * Holds the provider with id 3, whose get() returns the stored SettingsStore.
     */
    public volatile u.a.a<SettingsStore> apiServiceProvider;

    public final DataHub databaseModule;

    public final ConfigModule configModule;

    public final s.a.a.b.d.a applicationModule;

    /**
     * The three modules are kept for the component's lifetime. applicationModule.a supplies the
     * Context used for the database and the preferences.
     */
    private AppComponent(s.a.a.b.d.a applicationModule, ConfigModule configModule, DataHub databaseModule) {
        this.applicationModule = applicationModule;
        this.configModule = configModule;
        this.databaseModule = databaseModule;
    }

    /**
     * Builds the worker map on every call and gives App the shared SettingsStore. Each entry is a
     * provider, not a factory, so no worker factory is created here.
     */
    @Override
    public void inject(App app) {
        // Capacity 9 matches the nine entries put below; raise it when adding a worker. The keys
        // are fully qualified worker class names written as strings, so renaming or moving a
        // worker class does not update them.
        s.b.b_2 workerFactoryBindings = new s.b.b_2<>(9);
        workerFactoryBindings.a.put("com.dravinor.hdvideo.wallpapers.services.worker.ClearDataWorker", clearDataWorkerProvider());
        workerFactoryBindings.a.put("com.dravinor.hdvideo.wallpapers.services.worker.DownloadNotificationDataWorker", downloadNotificationDataWorkerProvider());
        workerFactoryBindings.a.put("com.dravinor.hdvideo.wallpapers.services.worker.FCMWorker", fcmWorkerProvider());
        workerFactoryBindings.a.put("com.dravinor.hdvideo.wallpapers.services.worker.LastTimeChangedWallpaperWorker", lastTimeChangedWallpaperWorkerProvider());
        workerFactoryBindings.a.put("com.dravinor.hdvideo.wallpapers.services.worker.LoggerWorker", loggerWorkerProvider());
        workerFactoryBindings.a.put("com.dravinor.hdvideo.wallpapers.services.worker.NotificationHashTagsWorker", notificationHashTagsWorkerProvider());
        workerFactoryBindings.a.put("com.dravinor.hdvideo.wallpapers.services.worker.NotificationOnlineWorker", notificationOnlineWorkerProvider());
        workerFactoryBindings.a.put("com.dravinor.hdvideo.wallpapers.services.worker.NotificationWorker", notificationWorkerProvider());
        workerFactoryBindings.a.put("com.dravinor.hdvideo.wallpapers.services.worker.PeriodicWallpaperChangeWorker", periodicWallpaperChangeWorkerProvider());
        Map map = workerFactoryBindings.a();
        app.workerFactory = new q.o.b.a(map);
        app.localStorage = provideApiService();
    }

    public final AppDatabase provideAppDatabase() {
        // Double-checked lazy initialisation guarded by the sentinel
        Object result = appDatabase;
        // While the field still holds its initial s.b.c object, nothing has been built yet. That
        // same object is the lock. The field is read again inside the lock because another thread
        // may have stored the database while this one waited; without the second check two
        // databases would be built.
        if (result instanceof s.b.c) {
            synchronized (result) {
                result = appDatabase;
                if (result instanceof s.b.c) {
                    // applicationModule.a must be non-null, or this throws NullPointerException
                    // with the message below. Nothing is stored in that case, so the next call
                    // tries again.
                    Context context = applicationModule.a;
                    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                    String name = provideDatabaseName();
                    result = (AppDatabase) q.r.i0.a.h(context, AppDatabase.class, name).b();
                    // The field is written last, after the database is fully built. A thread whose
                    // volatile read sees a non-s.b.c value therefore gets a complete instance.
                    s.b.a.a(appDatabase, result);
                    appDatabase = (AppDatabase) result;
                }
            }
        }
        return (AppDatabase) result;
    }

    /**
     * Yields "my_database.db" on the first call and the stored string after that. The database
     * file name comes only from here.
     */
    public final String provideDatabaseName() {
        Object result = databaseName;
        if (result instanceof s.b.c) {
            synchronized (result) {
                result = databaseName;
                if (result instanceof s.b.c) {
                    result = "my_database.db";
                    s.b.a.a(databaseName, (String) result);
                    databaseName = (String) result;
                }
            }
        }
        return (String) result;
    }

    /**
     * Returns the one SettingsStore kept in configManager, built by provideConfigManager on first
     * use. Every inject method in this file hands out this same instance.
     */
    public final SettingsStore provideApiService() {
        Object result = configManager;
        if (result instanceof s.b.c) {
            synchronized (result) {
                result = configManager;
                if (result instanceof s.b.c) {
                    result = provideConfigManager();
                    s.b.a.a(configManager, (SettingsStore) result);
                    configManager = (SettingsStore) result;
                }
            }
        }
        return (SettingsStore) result;
    }

    /**
     * Not cached: each call builds a new client with a new ApiRequest. Its caller here is case 4,
     * which runs it once when it first builds the Retrofit instance.
     */
    public final z provideOkHttpClient() {
        final v.m0.a interceptor = new v.m0.a();
        interceptor.c = 1;
        final SettingsStore settingsStore = provideApiService();
        // The CacheDao is taken from the database once and kept in wallpaperDao.
        // provideAppDatabase runs while this lock is held, so here the wallpaperDao lock is taken
        // before the appDatabase lock.
        Object dao = wallpaperDao;
        if (dao instanceof s.b.c) {
            synchronized (dao) {
                dao = wallpaperDao;
                if (dao instanceof s.b.c) {
                    dao = provideAppDatabase().cacheDao();
                    // A null DAO throws here and wallpaperDao keeps its s.b.c object, so a later
                    // call retries.
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    s.b.a.a(wallpaperDao, dao);
                    wallpaperDao = dao;
                }
            }
        }
        final CacheDao cacheDao = (CacheDao) dao;
        // ApiRequest gets the shared SettingsStore and the CacheDao cached above.
        final ApiRequest apiRequest = new ApiRequest(settingsStore, cacheDao);
        z.b_2 builder = new z.b_2();
        builder.a(interceptor);
        builder.a(apiRequest);
        builder.u = true;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // 30000 ms is 30 seconds. The same value and unit go to builder.b and, through v.l0.e.c
        // with the name "timeout", to builder.w. Change both together.
        builder.b(30000L, unit);
        builder.w = v.l0.e.c("timeout", 30000L, unit);
        return new z(builder);
    }

    /**
     * Builds a new SharedPrefSettings on every call. Only provideApiService caches one, so any
     * other caller gets a separate instance over the same preferences name.
     */
    public final SharedPrefSettings provideConfigManager() {
        Context context = applicationModule.a;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return new SharedPrefSettings(context, providePreferencesName());
    }

    /**
     * The same once-only pattern, here for the preferences name "config" that provideConfigManager
     * uses.
     */
    private String providePreferencesName() {
        Object result = preferencesName;
        if (result instanceof s.b.c) {
            synchronized (result) {
                result = preferencesName;
                if (result instanceof s.b.c) {
                    result = "config";
                    s.b.a.a(preferencesName, (String) result);
                    preferencesName = (String) result;
                }
            }
        }
        return (String) result;
    }

    @Override
    public s.a.a.b.a.d a() {
        // Each call returns a new builder.
        return new ServiceSubcomponentBuilder();
    }

    @Override
    public s.a.a.b.a.b_2 c() {
        return new ActivityComponentBuilder();
    }

    /**
     * The provider is created without a lock, so two threads making the first call at once may
     * each create one. Both dispatch on the same id. The id must match its case in
     * SwitchingProvider.get.
     */
    private u.a.a<ClearDataWorkerFactory> clearDataWorkerProvider() {
        u.a.a<ClearDataWorkerFactory> provider = clearDataWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(0);
            clearDataWorkerProvider = provider;
        }
        return provider;
    }

    public final u.a.a<AppDatabase> appDatabaseProvider() {
        u.a.a<AppDatabase> provider = appDatabaseProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(1);
            appDatabaseProvider = provider;
        }
        return provider;
    }

    private u.a.a<DownloadNotificationDataWorkerFactory> downloadNotificationDataWorkerProvider() {
        u.a.a<DownloadNotificationDataWorkerFactory> provider = downloadNotificationDataWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(2);
            downloadNotificationDataWorkerProvider = provider;
        }
        return provider;
    }

    public final u.a.a<SettingsStore> apiServiceProvider() {
        u.a.a<SettingsStore> provider = apiServiceProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(3);
            apiServiceProvider = provider;
        }
        return provider;
    }

    public final u.a.a<ApiService> retrofitProvider() {
        u.a.a<ApiService> provider = retrofitProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(4);
            retrofitProvider = provider;
        }
        return provider;
    }

    private u.a.a<FCMWorkerFactory> fcmWorkerProvider() {
        u.a.a<FCMWorkerFactory> provider = fcmWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(5);
            fcmWorkerProvider = provider;
        }
        return provider;
    }

    private u.a.a<LastTimeChangedWallpaperWorkerFactory> lastTimeChangedWallpaperWorkerProvider() {
        u.a.a<LastTimeChangedWallpaperWorkerFactory> provider = lastTimeChangedWallpaperWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(6);
            lastTimeChangedWallpaperWorkerProvider = provider;
        }
        return provider;
    }

    private u.a.a<LoggerWorkerFactory> loggerWorkerProvider() {
        u.a.a<LoggerWorkerFactory> provider = loggerWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(7);
            loggerWorkerProvider = provider;
        }
        return provider;
    }

    private u.a.a<NotificationHashTagsWorkerFactory> notificationHashTagsWorkerProvider() {
        u.a.a<NotificationHashTagsWorkerFactory> provider = notificationHashTagsWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(8);
            notificationHashTagsWorkerProvider = provider;
        }
        return provider;
    }

    private u.a.a<NotificationOnlineWorkerFactory> notificationOnlineWorkerProvider() {
        u.a.a<NotificationOnlineWorkerFactory> provider = notificationOnlineWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(9);
            notificationOnlineWorkerProvider = provider;
        }
        return provider;
    }

    private u.a.a<NotificationWorkerFactory> notificationWorkerProvider() {
        u.a.a<NotificationWorkerFactory> provider = notificationWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(10);
            notificationWorkerProvider = provider;
        }
        return provider;
    }

    private u.a.a<PeriodicWallpaperChangeWorkerFactory> periodicWallpaperChangeWorkerProvider() {
        u.a.a<PeriodicWallpaperChangeWorkerFactory> provider = periodicWallpaperChangeWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(11);
            periodicWallpaperChangeWorkerProvider = provider;
        }
        return provider;
    }

    /**
     * One provider class serves all application-level bindings, selected by providerId. Ids 1, 3
     * and 4 return the single stored AppDatabase, SettingsStore and ApiService. The other ids
     * return a new worker factory on each get(). An id outside 0 to 11 throws AssertionError.
     */
    public final class SwitchingProvider<T> implements u.a.a<T> {

        public final int providerId;

        public SwitchingProvider(int providerId) {
            this.providerId = providerId;
        }

        @Override
        public T get() {
            switch (providerId) {
                case 0:
                    return (T) new ClearDataWorkerFactory(appDatabaseProvider());

                case 1:
                    return (T) provideAppDatabase();

                case 2:
                    return (T) new DownloadNotificationDataWorkerFactory(
                            apiServiceProvider(), retrofitProvider());

                case 3:
                    return (T) provideApiService();

                // Lock order here is apiService, then retrofit, then (through provideOkHttpClient)
                // configManager, wallpaperDao and appDatabase. New code that takes more than one
                // of these locks should keep this order, or two threads can each hold one lock and
                // wait forever for the other.
                case 4: {
                    // The Retrofit instance and the API service are each created once
                    Object service = apiService;
                    if (service instanceof s.b.c) {
                        synchronized (service) {
                            service = apiService;
                            if (service instanceof s.b.c) {
                                // Retrofit is built under its own check inside the apiService
                                // lock. A Retrofit instance that is already stored is reused, and
                                // only the service is created here.
                                Object retrofitInstance = retrofit;
                                if (retrofitInstance instanceof s.b.c) {
                                    synchronized (retrofitInstance) {
                                        retrofitInstance = retrofit;
                                        if (retrofitInstance instanceof s.b.c) {
                                            retrofitInstance = ViewUtils.createRetrofit(provideOkHttpClient());
                                            s.b.a.a(retrofit, retrofitInstance);
                                            retrofit = retrofitInstance;
                                        }
                                    }
                                }
                                // retrofitInstance holds the stored value on every path: the first
                                // read, the re-read inside the lock, or the newly built instance.
                                service = ViewUtils.createApiService((a0) retrofitInstance);
                                s.b.a.a(apiService, service);
                                apiService = service;
                            }
                        }
                    }
                    return (T) service;
                }

                case 5:
                    return (T) new FCMWorkerFactory(apiServiceProvider(), retrofitProvider());

                case 6:
                    return (T) new LastTimeChangedWallpaperWorkerFactory(
                            apiServiceProvider(), retrofitProvider(), appDatabaseProvider());

                case 7:
                    return (T) new LoggerWorkerFactory(apiServiceProvider());

                case 8:
                    return (T) new NotificationHashTagsWorkerFactory(
                            apiServiceProvider(), retrofitProvider(), appDatabaseProvider());

                case 9:
                    return (T) new NotificationOnlineWorkerFactory(
                            apiServiceProvider(), retrofitProvider());

                case 10:
                    return (T) new NotificationWorkerFactory(apiServiceProvider());

                case 11:
                    return (T) new PeriodicWallpaperChangeWorkerFactory(
                            apiServiceProvider(), appDatabaseProvider());
                default:
                    throw new AssertionError(providerId);

            }
        }
    }


    public final class ServiceSubcomponentImpl extends BaseHolder {

        /**
         * The service argument is not stored.
         */
        public ServiceSubcomponentImpl(Service service) {
        }

        @Override
        public void inject(LiveWallpaper wallpaper) {
            injectLiveWallpaper(wallpaper);
        }

        /**
         * LiveWallpaper receives the shared SettingsStore.
         */
        private LiveWallpaper injectLiveWallpaper(LiveWallpaper instance) {
            instance.storage = provideApiService();
            return instance;
        }
    }

    public final class ServiceSubcomponentBuilder implements s.a.a.b.a.d {

        public Service service;

        private ServiceSubcomponentBuilder() {
        }
    }

    public final class ActivitySubcomponent extends BaseRetainedComponent {

        private ActivitySubcomponent() {
        }

        @Override
        public s.a.a.b.a.a a() {
            return new ActivitySubcomponentBuilder();
        }

        public final class ActivitySubcomponentImpl extends BaseDialog {

            public volatile u.a.a<SuggestionViewModelFactory> appSuggestionViewModelProvider;

            public volatile u.a.a<CollectionViewModelFactory> collectionViewModelProvider;

            public volatile u.a.a<DetailViewModelFactory> detailViewModelProvider;

            public volatile u.a.a<EditorViewModelFactory> editorViewModelProvider;

            public volatile u.a.a<ListViewModelFactory> listWallpaperViewModelProvider;

            public volatile u.a.a<MainFragmentViewModelFactory> mainFragmentViewModelProvider;

            public volatile u.a.a<MainViewModelFactory> mainViewModelProvider;

            public volatile u.a.a<PlaylistViewModelFactory> playlistViewModelProvider;

            public volatile u.a.a<RequestViewModelFactory> requestViewModelProvider;

            public volatile u.a.a<SearchViewModelFactory> searchViewModelProvider;

            public volatile u.a.a<SplashViewModelFactory> splashViewModelProvider;

            public final Activity activity;

            /**
             * The Activity's intent extras become the view model defaults in a().
             */
            private ActivitySubcomponentImpl(Activity activity) {
                this.activity = activity;
            }

            @Override
            public s.a.a.b.a.c c() {
                return new FragmentSubcomponentBuilder();
            }

            @Override
            public void inject(MainActivity mainActivity) {

                injectMainActivity(mainActivity);
            }

            /**
             * Returns a single factory for this activity's view models. defaultArgs are the
             * intent's extras, or null when the activity has no intent. The cast to
             * ComponentActivity throws ClassCastException for any other Activity.
             */
            @Override
            public Set<f0.b_2> a() {
                Application application = (Application) AppComponent.this.applicationModule.a
                                .getApplicationContext();
                Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");

                Map<String, u.a.a<q.o.a.b_2<? extends e0>>> viewModelProviders = viewModelProviders();
                ComponentActivity owner = (ComponentActivity) this.activity;
                Bundle defaultArgs =
                        ((this.activity.getIntent() != null)
                                ? this.activity.getIntent().getExtras()
                                : null);

                c0 factory = new c0(application, owner, defaultArgs);
                // Wraps the default factory together with the view model providers
                q.o.a.a savedStateFactory = new q.o.a.a(owner, defaultArgs, factory, viewModelProviders);
                return Collections.<f0.b_2>singleton(savedStateFactory);
            }

            public final Map<String, u.a.a<q.o.a.b_2<? extends e0>>> viewModelProviders() {
                // Capacity 11 matches the eleven entries below. Each provider is created once per
                // activity component and kept in its field, so repeated calls reuse the same
                // providers. The key strings must match the case comments in
                // ViewModelSwitchingProvider.get.
                s.b.b_2 builder = new s.b.b_2<>(11);
                u.a.a appSuggestion = appSuggestionViewModelProvider;
                if (appSuggestion == null) {
                    appSuggestion = new ViewModelSwitchingProvider<>(0);
                    appSuggestionViewModelProvider = appSuggestion;
                }
                builder.a.put("com.dravinor.hdvideo.wallpapers.ui.appsuggestion.AppSuggestionViewModel", appSuggestion);
                u.a.a collection = collectionViewModelProvider;
                if (collection == null) {
                    collection = new ViewModelSwitchingProvider<>(1);
                    collectionViewModelProvider = collection;
                }
                builder.a.put("com.dravinor.hdvideo.wallpapers.ui.collection.CollectionViewModel", collection);
                u.a.a detail = detailViewModelProvider;
                if (detail == null) {
                    detail = new ViewModelSwitchingProvider<>(2);
                    detailViewModelProvider = detail;
                }
                builder.a.put("com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel", detail);
                u.a.a editor = editorViewModelProvider;
                if (editor == null) {
                    editor = new ViewModelSwitchingProvider<>(3);
                    editorViewModelProvider = editor;
                }
                builder.a.put("com.dravinor.hdvideo.wallpapers.ui.editor.EditorViewModel", editor);
                u.a.a listWallpaper = listWallpaperViewModelProvider;
                if (listWallpaper == null) {
                    listWallpaper = new ViewModelSwitchingProvider<>(4);
                    listWallpaperViewModelProvider = listWallpaper;
                }
                builder.a.put("com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel", listWallpaper);
                u.a.a mainFragment = mainFragmentViewModelProvider;
                if (mainFragment == null) {
                    mainFragment = new ViewModelSwitchingProvider<>(5);
                    mainFragmentViewModelProvider = mainFragment;
                }
                builder.a.put("com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel", mainFragment);
                u.a.a main = mainViewModelProvider;
                if (main == null) {
                    main = new ViewModelSwitchingProvider<>(6);
                    mainViewModelProvider = main;
                }
                builder.a.put("com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel", main);
                u.a.a playlist = playlistViewModelProvider;
                if (playlist == null) {
                    playlist = new ViewModelSwitchingProvider<>(7);
                    playlistViewModelProvider = playlist;
                }
                builder.a.put("com.dravinor.hdvideo.wallpapers.ui.playlist.PlaylistViewModel", playlist);
                u.a.a request = requestViewModelProvider;
                if (request == null) {
                    request = new ViewModelSwitchingProvider<>(8);
                    requestViewModelProvider = request;
                }
                builder.a.put("com.dravinor.hdvideo.wallpapers.ui.request.RequestViewModel", request);
                u.a.a search = searchViewModelProvider;
                if (search == null) {
                    search = new ViewModelSwitchingProvider<>(9);
                    searchViewModelProvider = search;
                }
                builder.a.put("com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel", search);
                u.a.a splash = splashViewModelProvider;
                if (splash == null) {
                    splash = new ViewModelSwitchingProvider<>(10);
                    splashViewModelProvider = splash;
                }
                builder.a.put("com.dravinor.hdvideo.wallpapers.ui.splash.SplashViewModel", splash);
                return builder.a();
            }

            /**
             * MainActivity receives the shared SettingsStore and AppDatabase. If the database has
             * not been built yet, it is built here, on the calling thread.
             */
            private MainActivity injectMainActivity(MainActivity instance) {
                instance.storage = provideApiService();
                instance.database = provideAppDatabase();
                return instance;
            }

            public final class FragmentSubcomponentBuilder implements s.a.a.b.a.c {

                public Fragment fragment;

                private FragmentSubcomponentBuilder() {
                }
            }

            public final class FragmentSubcomponentImpl extends BaseAdsComponent {

                public final Fragment fragment;

                /**
                 * The fragment is the view model owner in g() and supplies its default arguments.
                 */
                private FragmentSubcomponentImpl(Fragment fragment) {
                    this.fragment = fragment;
                }

                @Override
                public void inject(SplashFragment splashFragment) {
                    splashFragment.storage = provideApiService();
                }

                @Override
                public void inject(RateAppThanksDialog rateAppThanksDialog) {
                    rateAppThanksDialog.storage = provideApiService();
                }

                @Override
                public void inject(ConfirmDialog confirmDialog) {
                    confirmDialog.storage = provideApiService();
                }

                @Override
                public void bindTo(SearchFragment searchFragment) {

                }

                @Override
                public void injectFragment(HomeFragment homeFragment) {
                    injectHomeFragment(homeFragment);
                }

                @Override
                public void inject(CollectionFragment collectionFragment) {
                }

                @Override
                public void inject(SettingsFragment settingsFragment) {
                    injectSettingsFragment(settingsFragment);
                }

                @Override
                public void inject2(RequestFragment requestFragment) {
                }

                @Override
                public void inject3(IntroFragment introFragment) {
                    injectIntroFragment(introFragment);
                }

                @Override
                public void inject4(EditorInjectable editorInjectable) {
                }

                @Override
                public void inject(SuggestedAppsFragment suggestedAppsFragment) {
                }

                @Override
                public void inject(ListWallpaperFragment listWallpaperFragment) {
                }

                @Override
                public void onFragmentReady(BackgroundFragment backgroundFragment) {
                    injectBackgroundFragment(backgroundFragment);
                }

                /**
                 * Works like the activity version, but uses the fragment's arguments as defaults,
                 * and these may be null. viewModelProviders() belongs to the enclosing activity
                 * component, so every fragment of that activity shares its providers.
                 */
                @Override
                public Set<f0.b_2> g() {
                    Application application = (Application) AppComponent.this.applicationModule.a
                                    .getApplicationContext();
                    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");

                    Map<String, u.a.a<q.o.a.b_2<? extends e0>>> viewModelProviders = viewModelProviders();
                    Fragment owner = this.fragment;
                    Bundle defaultArgs = this.fragment.getArguments();

                    c0 factory = new c0(application, owner, defaultArgs);
                    // Wraps the default factory together with the view model providers
                    q.o.a.a savedStateFactory = new q.o.a.a(owner, defaultArgs, factory, viewModelProviders);
                    return Collections.<f0.b_2>singleton(savedStateFactory);
                }

                private BackgroundFragment injectBackgroundFragment(
                        BackgroundFragment instance) {
                    instance.storage = provideApiService();
                    return instance;
                }

                private HomeFragment injectHomeFragment(
                        HomeFragment instance) {
                    instance.localStorage = provideApiService();
                    return instance;
                }

                private SettingsFragment injectSettingsFragment(
                        SettingsFragment instance) {
                    instance.localStorage = provideApiService();
                    return instance;
                }

                private IntroFragment injectIntroFragment(
                        IntroFragment instance) {
                    instance.localStorage = provideApiService();
                    return instance;
                }
            }

            /**
             * Each get() builds a new factory. The factory receives providers from the application
             * component, so the database, settings and API service behind them are shared across
             * activities.
             */
            public final class ViewModelSwitchingProvider<T> implements u.a.a<T> {

                public final int providerId;

                public ViewModelSwitchingProvider(int providerId) {
                    this.providerId = providerId;
                }

                @Override
                public T get() {
                    switch (providerId) {
                        case 0: // com.dravinor.hdvideo.wallpapers.ui.appsuggestion.AppSuggestionViewModel
                            return (T)
                                    new SuggestionViewModelFactory(
                                            retrofitProvider(),
                                            apiServiceProvider());

                        case 1: // com.dravinor.hdvideo.wallpapers.ui.collection.CollectionViewModel
                            return (T)
                                    new CollectionViewModelFactory(
                                            retrofitProvider(),
                                            apiServiceProvider());

                        case 2: // com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel
                            return (T)
                                    new DetailViewModelFactory(
                                            retrofitProvider(),
                                            appDatabaseProvider(),
                                            apiServiceProvider());

                        case 3: // com.dravinor.hdvideo.wallpapers.ui.editor.EditorViewModel
                            return (T) new EditorViewModelFactory(apiServiceProvider());

                        case 4: // com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel
                            return (T)
                                    new ListViewModelFactory(
                                            retrofitProvider(),
                                            apiServiceProvider(),
                                            appDatabaseProvider());

                        case 5: // com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel
                            return (T)
                                    new MainFragmentViewModelFactory(
                                            retrofitProvider(),
                                            apiServiceProvider(),
                                            appDatabaseProvider());

                        case 6: // com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel
                            return (T)
                                    new MainViewModelFactory(
                                            retrofitProvider(),
                                            apiServiceProvider());

                        case 7: // com.dravinor.hdvideo.wallpapers.ui.playlist.PlaylistViewModel
                            return (T)
                                    new PlaylistViewModelFactory(
                                            appDatabaseProvider(),
                                            apiServiceProvider());

                        case 8: // com.dravinor.hdvideo.wallpapers.ui.request.RequestViewModel
                            return (T)
                                    new RequestViewModelFactory(
                                            retrofitProvider(),
                                            apiServiceProvider());

                        case 9: // com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel
                            return (T)
                                    new SearchViewModelFactory(
                                            retrofitProvider(),
                                            apiServiceProvider(),
                                            appDatabaseProvider());

                        case 10: // com.dravinor.hdvideo.wallpapers.ui.splash.SplashViewModel
                            return (T)
                                    new SplashViewModelFactory(
                                            retrofitProvider(),
                                            apiServiceProvider(),
                                            appDatabaseProvider());

                        default:
                            throw new AssertionError(providerId);
                    }
                }
            }
        }

        public final class ActivitySubcomponentBuilder implements s.a.a.b.a.a {

            public Activity activity;

            private ActivitySubcomponentBuilder() {
            }
        }
    }

    public final class ActivityComponentBuilder implements s.a.a.b.a.b_2 {

        private ActivityComponentBuilder() {
        }
    }


}
