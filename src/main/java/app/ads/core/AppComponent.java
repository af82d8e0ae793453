/*
 * Builds the app's shared objects and hands them to the application, a live wallpaper service, the
 * main activity, its fragments and dialogs, background workers and view models. The Room database,
 * the settings store, a CacheDao, one Retrofit instance and the API service built from it are each
 * created on first use behind a lock of their own, then reused. Workers and view models are
 * reached through maps keyed by class name, whose values are small providers that carry only an
 * integer id; a switch in each provider's get turns that id into a new factory wired to the shared
 * providers. Nested builders and components follow the platform scopes (retained activity,
 * activity, fragment, and a service component), and as inner classes they all call the same outer
 * methods, so every level receives the same settings store and database.
 */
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
import app.ui.editor.support.EditorFragment;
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

import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.Room;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Application-level component that provides the app's dependencies.
 */
public final class AppComponent extends HiltApplicationComponent {

    /**
     * Each Provider field starts null and is filled by the private or public accessor of the same
     * name on its first call; every later call returns the stored object. A stored provider holds
     * only an id, so the objects it returns come from the memoized methods or are built fresh on
     * each get. ActivitySubcomponentImpl keeps its view model providers the same way.
     */
    public volatile Provider<ClearDataWorkerFactory> clearDataWorkerProvider;

    public volatile Provider<DownloadNotificationDataWorkerFactory> downloadNotificationDataWorkerProvider;

    public volatile Provider<FCMWorkerFactory> fcmWorkerProvider;

    public volatile Provider<LastTimeChangedWallpaperWorkerFactory> lastTimeChangedWallpaperWorkerProvider;

    public volatile Provider<LoggerWorkerFactory> loggerWorkerProvider;

    public volatile Provider<NotificationHashTagsWorkerFactory> notificationHashTagsWorkerProvider;

    public volatile Provider<NotificationOnlineWorkerFactory> notificationOnlineWorkerProvider;

    public volatile Provider<NotificationWorkerFactory> notificationWorkerProvider;

    public volatile Provider<PeriodicWallpaperChangeWorkerFactory> periodicWallpaperChangeWorkerProvider;

    /**
     * Each lazily built value starts as its own new MemoizedSentinel object. The instanceof check means "not
     * built yet", and synchronizing on that object gives each value a separate lock. Building one
     * value waits on another only when it calls into it.
     */
    public volatile Object databaseName = new MemoizedSentinel();

    /**
     * Holds its MemoizedSentinel until provideAppDatabase stores the built Room database, then
     * keeps that database for the component's lifetime.
     */
    public volatile Object appDatabase = new MemoizedSentinel();

    public volatile Object preferencesName = new MemoizedSentinel();

    public volatile Object settingsStore = new MemoizedSentinel();

    /**
     * Filled inside provideOkHttpClient rather than by a provide method of its own, using the
     * database from provideAppDatabase.
     */
    public volatile Object cacheDao = new MemoizedSentinel();

    /**
     * Written only from case 4 of SwitchingProvider, and only while the apiService lock is held.
     */
    public volatile Object retrofit = new MemoizedSentinel();

    public volatile Object apiService = new MemoizedSentinel();

    /**
     * These three providers are the ones handed to the worker and view model factories; their get
     * returns the single memoized instance through SwitchingProvider ids 4, 1 and 3.
     */
    public volatile Provider<ApiService> apiServiceProvider;

    public volatile Provider<AppDatabase> appDatabaseProvider;

    public volatile Provider<SettingsStore> settingsStoreProvider;

    public final DataHub databaseModule;

    public final ConfigModule configModule;

    /**
     * Source of the Context for the database and the preferences, and of the Application in both
     * view model factory methods.
     */
    public final ApplicationContextModule applicationModule;

    /**
     * The three modules are kept for the component's lifetime. applicationModule supplies the
     * Context used for the database and the preferences.
     */
    AppComponent(ApplicationContextModule applicationModule, ConfigModule configModule, DataHub databaseModule) {
        this.applicationModule = applicationModule;
        this.configModule = configModule;
        this.databaseModule = databaseModule;
    }

    @Override
    public void inject(App app) {
        // Nine worker class names map to their providers. HiltWorkerFactory picks the provider
        // whose key matches the class name of the worker being created, so each key must be that
        // worker's fully qualified class name. The map is rebuilt on each call, but the providers
        // in it come from the cached fields, so only the map object is new.
        MapBuilder workerFactoryBindings = MapBuilder.newMapBuilder(9);
        workerFactoryBindings.put("com.dravinor.hdvideo.wallpapers.services.worker.ClearDataWorker", clearDataWorkerProvider());
        workerFactoryBindings.put("com.dravinor.hdvideo.wallpapers.services.worker.DownloadNotificationDataWorker", downloadNotificationDataWorkerProvider());
        workerFactoryBindings.put("com.dravinor.hdvideo.wallpapers.services.worker.FCMWorker", fcmWorkerProvider());
        workerFactoryBindings.put("com.dravinor.hdvideo.wallpapers.services.worker.LastTimeChangedWallpaperWorker", lastTimeChangedWallpaperWorkerProvider());
        workerFactoryBindings.put("com.dravinor.hdvideo.wallpapers.services.worker.LoggerWorker", loggerWorkerProvider());
        workerFactoryBindings.put("com.dravinor.hdvideo.wallpapers.services.worker.NotificationHashTagsWorker", notificationHashTagsWorkerProvider());
        workerFactoryBindings.put("com.dravinor.hdvideo.wallpapers.services.worker.NotificationOnlineWorker", notificationOnlineWorkerProvider());
        workerFactoryBindings.put("com.dravinor.hdvideo.wallpapers.services.worker.NotificationWorker", notificationWorkerProvider());
        workerFactoryBindings.put("com.dravinor.hdvideo.wallpapers.services.worker.PeriodicWallpaperChangeWorker", periodicWallpaperChangeWorkerProvider());
        Map map = workerFactoryBindings.build();
        // Nothing is built for the workers here; a worker factory is created only when its
        // provider's get runs.
        app.workerFactory = new HiltWorkerFactory(map);
        // On the first injection provideSettingsStore builds the SharedPrefSettings, so the store
        // exists from app start; every later injection anywhere in this class receives this same
        // object.
        app.localStorage = provideSettingsStore();
    }

    /**
     * The one Room database for the component, also returned by SwitchingProvider case 1. The
     * appDatabase lock is held while provideDatabaseName takes the databaseName lock, so these two
     * are always taken in that order.
     */
    public final AppDatabase provideAppDatabase() {
        // Double-checked lazy initialisation guarded by the sentinel
        Object result = appDatabase;
        // While the field still holds its initial MemoizedSentinel object, nothing has been built yet. That
        // same object is the lock. The field is read again inside the lock because another thread
        // may have stored the database while this one waited; without the second check two
        // databases would be built.
        if (result instanceof MemoizedSentinel) {
            synchronized (result) {
                result = appDatabase;
                if (result instanceof MemoizedSentinel) {
                    // applicationModule's context must be non-null, or this throws NullPointerException
                    // with the message below. Nothing is stored in that case, so the next call
                    // tries again.
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule);
                    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                    String name = provideDatabaseName();
                    // The file name comes only from provideDatabaseName, so changing that string
                    // makes Room open a different file and leaves existing data in the old one.
                    result = (AppDatabase) Room.databaseBuilder(context, AppDatabase.class, name).build();
                    // The field is written last, after the database is fully built. A thread whose
                    // volatile read sees a non-MemoizedSentinel value therefore gets a complete instance.
                    DoubleCheck.reentrantCheck(appDatabase, result);
                    appDatabase = (AppDatabase) result;
                }
            }
        }
        return (AppDatabase) result;
    }

    /**
     * Memoizes a constant name with the same sentinel and lock pattern as provideAppDatabase. In
     * this class it is called only from inside the appDatabase lock, so its own lock is always
     * taken second.
     */
    public final String provideDatabaseName() {
        Object result = databaseName;
        if (result instanceof MemoizedSentinel) {
            synchronized (result) {
                result = databaseName;
                if (result instanceof MemoizedSentinel) {
                    result = "my_database.db";
                    // reentrantCheck throws if the field no longer holds its sentinel and a
                    // different value was stored while this one was being built, which can only
                    // happen through a recursive call back into this method on the same thread.
                    DoubleCheck.reentrantCheck(databaseName, (String) result);
                    databaseName = (String) result;
                }
            }
        }
        return (String) result;
    }

    /**
     * Returns the one SettingsStore kept in settingsStore, built by provideSharedPrefSettings on first
     * use. Every inject method in this file hands out this same instance.
     */
    public final SettingsStore provideSettingsStore() {
        Object result = settingsStore;
        if (result instanceof MemoizedSentinel) {
            synchronized (result) {
                result = settingsStore;
                if (result instanceof MemoizedSentinel) {
                    // provideSharedPrefSettings takes the preferencesName lock while this
                    // settingsStore lock is held, so settingsStore is always locked before
                    // preferencesName.
                    result = provideSharedPrefSettings();
                    DoubleCheck.reentrantCheck(settingsStore, (SettingsStore) result);
                    settingsStore = (SettingsStore) result;
                }
            }
        }
        return (SettingsStore) result;
    }

    /**
     * Builds a new client on each call; in this class the only caller is SwitchingProvider case 4,
     * which calls it once while building the one Retrofit. Interceptors run in the order added, so
     * the logging interceptor sees each request before ApiRequest acts on it and sees the response
     * after ApiRequest returns.
     */
    public final OkHttpClient provideOkHttpClient() {
        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // With level NONE the logging interceptor passes calls through and writes nothing; raising
        // it here logs every request made through this client.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Fetched first; its lock is released before the cacheDao block runs, so here it is never
        // held together with the cacheDao or appDatabase locks.
        final SettingsStore settingsStore = provideSettingsStore();
        // The CacheDao is taken from the database once and kept in cacheDao.
        // provideAppDatabase runs while this lock is held, so here the cacheDao lock is taken
        // before the appDatabase lock.
        Object dao = cacheDao;
        if (dao instanceof MemoizedSentinel) {
            synchronized (dao) {
                dao = cacheDao;
                if (dao instanceof MemoizedSentinel) {
                    dao = provideAppDatabase().cacheDao();
                    // A null DAO throws here and cacheDao keeps its MemoizedSentinel object, so a later
                    // call retries.
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(cacheDao, dao);
                    cacheDao = dao;
                }
            }
        }
        final CacheDao cacheDao = (CacheDao) dao;
        // ApiRequest receives the shared settings store and the cached DAO, so every request
        // through this client reads the same instances as the rest of the app.
        final ApiRequest apiRequest = new ApiRequest(settingsStore, cacheDao);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);
        builder.addInterceptor(apiRequest);
        // Lets OkHttp retry a request on a new connection after some connection failures instead
        // of failing it at once.
        builder.retryOnConnectionFailure(true);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // 30000 ms is 30 seconds. The same value and unit go to connectTimeout and to
        // readTimeout. Change both together.
        builder.connectTimeout(30000L, unit);
        builder.readTimeout(30000L, unit);
        return builder.build();
    }

    /**
     * Builds a new SharedPrefSettings on every call. Only provideSettingsStore caches one, so any
     * other caller gets a separate instance over the same preferences name.
     */
    public final SharedPrefSettings provideSharedPrefSettings() {
        // The context is needed for the preferences file. If the module yields none, this throws
        // NullPointerException with the message below before anything is stored, so
        // provideSettingsStore tries again on its next call.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule);
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return new SharedPrefSettings(context, providePreferencesName());
    }

    /**
     * The same once-only pattern, here for the preferences name "config" that provideSharedPrefSettings
     * uses.
     */
    private String providePreferencesName() {
        Object result = preferencesName;
        if (result instanceof MemoizedSentinel) {
            synchronized (result) {
                result = preferencesName;
                if (result instanceof MemoizedSentinel) {
                    result = "config";
                    DoubleCheck.reentrantCheck(preferencesName, (String) result);
                    preferencesName = (String) result;
                }
            }
        }
        return (String) result;
    }

    /**
     * Each call returns a fresh builder; the service component it builds reads all its values from
     * this component's singletons.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceSubcomponentBuilder();
    }

    /**
     * Each call returns a fresh builder whose component has no state of its own.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedSubcomponentBuilder();
    }

    private Provider<ClearDataWorkerFactory> clearDataWorkerProvider() {
        Provider<ClearDataWorkerFactory> provider = clearDataWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(0);
            clearDataWorkerProvider = provider;
        }
        return provider;
    }

    public final Provider<AppDatabase> appDatabaseProvider() {
        Provider<AppDatabase> provider = appDatabaseProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(1);
            appDatabaseProvider = provider;
        }
        return provider;
    }

    private Provider<DownloadNotificationDataWorkerFactory> downloadNotificationDataWorkerProvider() {
        Provider<DownloadNotificationDataWorkerFactory> provider = downloadNotificationDataWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(2);
            downloadNotificationDataWorkerProvider = provider;
        }
        return provider;
    }

    public final Provider<SettingsStore> settingsStoreProvider() {
        Provider<SettingsStore> provider = settingsStoreProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(3);
            settingsStoreProvider = provider;
        }
        return provider;
    }

    public final Provider<ApiService> apiServiceProvider() {
        Provider<ApiService> provider = apiServiceProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(4);
            apiServiceProvider = provider;
        }
        return provider;
    }

    private Provider<FCMWorkerFactory> fcmWorkerProvider() {
        Provider<FCMWorkerFactory> provider = fcmWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(5);
            fcmWorkerProvider = provider;
        }
        return provider;
    }

    private Provider<LastTimeChangedWallpaperWorkerFactory> lastTimeChangedWallpaperWorkerProvider() {
        Provider<LastTimeChangedWallpaperWorkerFactory> provider = lastTimeChangedWallpaperWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(6);
            lastTimeChangedWallpaperWorkerProvider = provider;
        }
        return provider;
    }

    private Provider<LoggerWorkerFactory> loggerWorkerProvider() {
        Provider<LoggerWorkerFactory> provider = loggerWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(7);
            loggerWorkerProvider = provider;
        }
        return provider;
    }

    private Provider<NotificationHashTagsWorkerFactory> notificationHashTagsWorkerProvider() {
        Provider<NotificationHashTagsWorkerFactory> provider = notificationHashTagsWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(8);
            notificationHashTagsWorkerProvider = provider;
        }
        return provider;
    }

    private Provider<NotificationOnlineWorkerFactory> notificationOnlineWorkerProvider() {
        Provider<NotificationOnlineWorkerFactory> provider = notificationOnlineWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(9);
            notificationOnlineWorkerProvider = provider;
        }
        return provider;
    }

    private Provider<NotificationWorkerFactory> notificationWorkerProvider() {
        Provider<NotificationWorkerFactory> provider = notificationWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(10);
            notificationWorkerProvider = provider;
        }
        return provider;
    }

    private Provider<PeriodicWallpaperChangeWorkerFactory> periodicWallpaperChangeWorkerProvider() {
        Provider<PeriodicWallpaperChangeWorkerFactory> provider = periodicWallpaperChangeWorkerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(11);
            periodicWallpaperChangeWorkerProvider = provider;
        }
        return provider;
    }

    /**
     * One class serves as all twelve app-level providers: providerId picks the case in get. Ids 1,
     * 3 and 4 return the shared memoized instance, and every other id returns a new factory object
     * on each call. Adding a binding means adding both an accessor that stores a SwitchingProvider
     * with a new id and a matching case here, since an id with no case reaches the AssertionError
     * at the end.
     */
    public final class SwitchingProvider<T> implements Provider<T> {

        public final int providerId;

        public SwitchingProvider(int providerId) {
            this.providerId = providerId;
        }

        @Override
        public T get() {
            switch (providerId) {
                case 0:
                    // The factory receives the database provider, not the database; nothing here
                    // calls get on it, so building the factory does not build the database.
                    return (T) new ClearDataWorkerFactory(appDatabaseProvider());

                case 1:
                    // This case and provideAppDatabase yield the same instance, so code holding
                    // the provider and code calling the method share one database.
                    return (T) provideAppDatabase();

                case 2:
                    return (T) new DownloadNotificationDataWorkerFactory(
                            settingsStoreProvider(), apiServiceProvider());

                case 3:
                    // Same object that inject(App) and every fragment and dialog injection
                    // receive.
                    return (T) provideSettingsStore();

                // Lock order here is apiService, then retrofit, then (through provideOkHttpClient)
                // settingsStore, cacheDao and appDatabase. New code that takes more than one
                // of these locks should keep this order, or two threads can each hold one lock and
                // wait forever for the other.
                case 4: {
                    // The Retrofit instance and the API service are each created once
                    Object service = apiService;
                    if (service instanceof MemoizedSentinel) {
                        synchronized (service) {
                            service = apiService;
                            if (service instanceof MemoizedSentinel) {
                                Object retrofitInstance = retrofit;
                                if (retrofitInstance instanceof MemoizedSentinel) {
                                    synchronized (retrofitInstance) {
                                        retrofitInstance = retrofit;
                                        if (retrofitInstance instanceof MemoizedSentinel) {
                                            // The client built here, with its ApiRequest
                                            // interceptor, is the only one Retrofit ever carries,
                                            // because retrofit is stored right after and never
                                            // rebuilt.
                                            retrofitInstance = ViewUtils.createRetrofit(provideOkHttpClient());
                                            DoubleCheck.reentrantCheck(retrofit, retrofitInstance);
                                            retrofit = retrofitInstance;
                                        }
                                    }
                                }
                                // If createApiService throws, retrofit is already stored while
                                // apiService keeps its sentinel, so the next get reuses the
                                // Retrofit and retries only the service.
                                service = ViewUtils.createApiService((Retrofit) retrofitInstance);
                                DoubleCheck.reentrantCheck(apiService, service);
                                apiService = service;
                            }
                        }
                    }
                    return (T) service;
                }

                // Cases 5 to 11 each build a new worker factory per get and pass only providers,
                // so which shared values a worker can reach is fixed by the providers listed in
                // its constructor call.
                case 5:
                    return (T) new FCMWorkerFactory(settingsStoreProvider(), apiServiceProvider());

                case 6:
                    return (T) new LastTimeChangedWallpaperWorkerFactory(
                            settingsStoreProvider(), apiServiceProvider(), appDatabaseProvider());

                case 7:
                    return (T) new LoggerWorkerFactory(settingsStoreProvider());

                case 8:
                    return (T) new NotificationHashTagsWorkerFactory(
                            settingsStoreProvider(), apiServiceProvider(), appDatabaseProvider());

                case 9:
                    return (T) new NotificationOnlineWorkerFactory(
                            settingsStoreProvider(), apiServiceProvider());

                case 10:
                    return (T) new NotificationWorkerFactory(settingsStoreProvider());

                case 11:
                    return (T) new PeriodicWallpaperChangeWorkerFactory(
                            settingsStoreProvider(), appDatabaseProvider());
                // Reached only for an id outside 0 to 11; the accessors in this class create
                // exactly those twelve ids.
                default:
                    throw new AssertionError(providerId);

            }
        }
    }


    /**
     * Service-level component; the wallpaper service it injects gets only app-level singletons
     * from the outer component.
     */
    public final class ServiceSubcomponentImpl extends HiltServiceComponent {

        public ServiceSubcomponentImpl(Service service) {
        }

        @Override
        public void inject(LiveWallpaper wallpaper) {
            injectLiveWallpaper(wallpaper);
        }

        private LiveWallpaper injectLiveWallpaper(LiveWallpaper instance) {
            // Gives the live wallpaper the same SettingsStore as the application and its screens,
            // building it here if nothing has built it yet.
            instance.storage = provideSettingsStore();
            return instance;
        }
    }

    public final class ServiceSubcomponentBuilder implements ServiceComponentBuilder {

        public Service service;

        private ServiceSubcomponentBuilder() {
        }

        @Override
        public ServiceSubcomponentBuilder service(Service service) {
            this.service = service;
            return this;
        }

        /**
         * Returns a new component on each call.
         */
        @Override
        public ServiceSubcomponentImpl build() {
            return new ServiceSubcomponentImpl(service);
        }
    }

    /**
     * Creates a new activity builder on each call, so each activity component starts with its own
     * empty view model provider fields.
     */
    public final class ActivityRetainedSubcomponentImpl extends HiltActivityRetainedComponent {

        private ActivityRetainedSubcomponentImpl() {
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivitySubcomponentBuilder();
        }

        /**
         * Per-activity component. Its view model provider fields are filled the first time
         * viewModelProviders runs and are then shared by every fragment component it builds,
         * because FragmentSubcomponentImpl is an inner class that calls that same method.
         */
        public final class ActivitySubcomponentImpl extends HiltActivityComponent {

            /**
             * Each of these eleven fields is filled by viewModelProviders and pairs with one
             * ViewModelSwitchingProvider id from 0 to 10.
             */
            public volatile Provider<SuggestionViewModelFactory> appSuggestionViewModelProvider;

            public volatile Provider<CollectionViewModelFactory> collectionViewModelProvider;

            public volatile Provider<DetailViewModelFactory> detailViewModelProvider;

            public volatile Provider<EditorViewModelFactory> editorViewModelProvider;

            public volatile Provider<ListViewModelFactory> listWallpaperViewModelProvider;

            public volatile Provider<MainFragmentViewModelFactory> mainFragmentViewModelProvider;

            public volatile Provider<MainViewModelFactory> mainViewModelProvider;

            public volatile Provider<PlaylistViewModelFactory> playlistViewModelProvider;

            public volatile Provider<RequestViewModelFactory> requestViewModelProvider;

            public volatile Provider<SearchViewModelFactory> searchViewModelProvider;

            public volatile Provider<SplashViewModelFactory> splashViewModelProvider;

            /**
             * Cast to ComponentActivity in getActivityViewModelFactory, so an activity of any
             * other type fails there with ClassCastException.
             */
            public final Activity activity;

            /**
             * The Activity's intent extras become the view model defaults in getActivityViewModelFactory().
             */
            private ActivitySubcomponentImpl(Activity activity) {
                this.activity = activity;
            }

            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                return new FragmentSubcomponentBuilder();
            }

            @Override
            public void inject(MainActivity mainActivity) {

                injectMainActivity(mainActivity);
            }

            @Override
            public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
                // The module's context is asked for its application context and cast to
                // Application; a context whose application context is not an Application throws
                // ClassCastException before the null check.
                Application application = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule)
                                .getApplicationContext();
                Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");

                Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelProviders = viewModelProviders();
                ComponentActivity owner = (ComponentActivity) this.activity;
                // With no intent the defaults are null, and getExtras also returns null for an
                // intent without extras; SavedStateViewModelFactory accepts null defaults.
                Bundle defaultArgs =
                        ((this.activity.getIntent() != null)
                                ? this.activity.getIntent().getExtras()
                                : null);

                // This factory handles view models that have no key in the map;
                // HiltViewModelFactory looks up the requested class name in the map first and
                // falls back to it.
                SavedStateViewModelFactory factory = new SavedStateViewModelFactory(application, owner, defaultArgs);
                // Wraps the default factory together with the view model providers
                HiltViewModelFactory savedStateFactory = new HiltViewModelFactory(owner, defaultArgs, factory, viewModelProviders);
                // Returned as an immutable one-element set.
                return Collections.<ViewModelProvider.Factory>singleton(savedStateFactory);
            }

            /**
             * Builds a new map on every call, but each value is the provider cached in this
             * activity component's field, so repeated calls, including those from fragment
             * components, share the same providers. Keys are the class names HiltViewModelFactory
             * looks up; a key that does not match a view model's class name sends that view model
             * to the fallback factory. Each key must stay paired with the id its provider uses,
             * for example the collection key with id 1.
             */
            public final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelProviders() {
                // Sized for the eleven entries put below.
                MapBuilder builder = MapBuilder.newMapBuilder(11);
                Provider appSuggestion = appSuggestionViewModelProvider;
                if (appSuggestion == null) {
                    appSuggestion = new ViewModelSwitchingProvider<>(0);
                    appSuggestionViewModelProvider = appSuggestion;
                }
                builder.put("com.dravinor.hdvideo.wallpapers.ui.appsuggestion.AppSuggestionViewModel", appSuggestion);
                Provider collection = collectionViewModelProvider;
                if (collection == null) {
                    collection = new ViewModelSwitchingProvider<>(1);
                    collectionViewModelProvider = collection;
                }
                builder.put("com.dravinor.hdvideo.wallpapers.ui.collection.CollectionViewModel", collection);
                Provider detail = detailViewModelProvider;
                if (detail == null) {
                    detail = new ViewModelSwitchingProvider<>(2);
                    detailViewModelProvider = detail;
                }
                builder.put("com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel", detail);
                Provider editor = editorViewModelProvider;
                if (editor == null) {
                    editor = new ViewModelSwitchingProvider<>(3);
                    editorViewModelProvider = editor;
                }
                builder.put("com.dravinor.hdvideo.wallpapers.ui.editor.EditorViewModel", editor);
                Provider listWallpaper = listWallpaperViewModelProvider;
                if (listWallpaper == null) {
                    listWallpaper = new ViewModelSwitchingProvider<>(4);
                    listWallpaperViewModelProvider = listWallpaper;
                }
                builder.put("com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel", listWallpaper);
                Provider mainFragment = mainFragmentViewModelProvider;
                if (mainFragment == null) {
                    mainFragment = new ViewModelSwitchingProvider<>(5);
                    mainFragmentViewModelProvider = mainFragment;
                }
                builder.put("com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel", mainFragment);
                Provider main = mainViewModelProvider;
                if (main == null) {
                    main = new ViewModelSwitchingProvider<>(6);
                    mainViewModelProvider = main;
                }
                builder.put("com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel", main);
                Provider playlist = playlistViewModelProvider;
                if (playlist == null) {
                    playlist = new ViewModelSwitchingProvider<>(7);
                    playlistViewModelProvider = playlist;
                }
                builder.put("com.dravinor.hdvideo.wallpapers.ui.playlist.PlaylistViewModel", playlist);
                Provider request = requestViewModelProvider;
                if (request == null) {
                    request = new ViewModelSwitchingProvider<>(8);
                    requestViewModelProvider = request;
                }
                builder.put("com.dravinor.hdvideo.wallpapers.ui.request.RequestViewModel", request);
                Provider search = searchViewModelProvider;
                if (search == null) {
                    search = new ViewModelSwitchingProvider<>(9);
                    searchViewModelProvider = search;
                }
                builder.put("com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel", search);
                Provider splash = splashViewModelProvider;
                if (splash == null) {
                    splash = new ViewModelSwitchingProvider<>(10);
                    splashViewModelProvider = splash;
                }
                builder.put("com.dravinor.hdvideo.wallpapers.ui.splash.SplashViewModel", splash);
                return builder.build();
            }

            private MainActivity injectMainActivity(MainActivity instance) {
                // The shared SettingsStore and Room database go onto the activity; the database is
                // built here on the first call if nothing has built it yet.
                instance.storage = provideSettingsStore();
                instance.database = provideAppDatabase();
                return instance;
            }

            /**
             * fragment must be set before build; getFragmentViewModelFactory calls getArguments on
             * it.
             */
            public final class FragmentSubcomponentBuilder implements FragmentComponentBuilder {

                public Fragment fragment;

                private FragmentSubcomponentBuilder() {
                }

                @Override
                public FragmentSubcomponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentSubcomponentImpl build() {
                    return new FragmentSubcomponentImpl(fragment);
                }
            }

            /**
             * Inner class of the activity component, so its view model map comes from the
             * activity's cached providers. Every inject method here that has a body sets only the
             * shared SettingsStore on its fragment or dialog.
             */
            public final class FragmentSubcomponentImpl extends HiltFragmentComponent {

                public final Fragment fragment;

                /**
                 * The fragment is the view model owner in getFragmentViewModelFactory() and supplies its default arguments.
                 */
                private FragmentSubcomponentImpl(Fragment fragment) {
                    this.fragment = fragment;
                }

                @Override
                public void inject(SplashFragment splashFragment) {
                    splashFragment.localStorage = provideSettingsStore();
                }

                @Override
                public void inject(RateAppThanksDialog rateAppThanksDialog) {
                    rateAppThanksDialog.storage = provideSettingsStore();
                }

                @Override
                public void inject(ConfirmDialog confirmDialog) {
                    confirmDialog.storage = provideSettingsStore();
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
                public void inject(RequestFragment requestFragment) {
                }

                @Override
                public void inject(IntroFragment introFragment) {
                    injectIntroFragment(introFragment);
                }

                @Override
                public void inject(EditorFragment editorInjectable) {
                }

                @Override
                public void inject(SuggestedAppsFragment suggestedAppsFragment) {
                }

                @Override
                public void onDeleteRequested(ListWallpaperFragment listWallpaperFragment) {
                }

                @Override
                public void onFragmentReady(BackgroundFragment backgroundFragment) {
                    injectBackgroundFragment(backgroundFragment);
                }

                @Override
                public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
                    // Same construction as the activity's factory, but with the fragment as owner
                    // and its arguments as defaults.
                    Application application = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule)
                                    .getApplicationContext();
                    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");

                    Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelProviders = viewModelProviders();
                    Fragment owner = this.fragment;
                    // getArguments is null for a fragment created without arguments; the factories
                    // then start without defaults.
                    Bundle defaultArgs = this.fragment.getArguments();

                    SavedStateViewModelFactory factory = new SavedStateViewModelFactory(application, owner, defaultArgs);
                    // Wraps the default factory together with the view model providers
                    HiltViewModelFactory savedStateFactory = new HiltViewModelFactory(owner, defaultArgs, factory, viewModelProviders);
                    return Collections.<ViewModelProvider.Factory>singleton(savedStateFactory);
                }

                private BackgroundFragment injectBackgroundFragment(
                        BackgroundFragment instance) {
                    instance.storage = provideSettingsStore();
                    return instance;
                }

                private HomeFragment injectHomeFragment(
                        HomeFragment instance) {
                    // Same SettingsStore instance as the activity and every other fragment
                    // receives.
                    instance.localStorage = provideSettingsStore();
                    return instance;
                }

                private SettingsFragment injectSettingsFragment(
                        SettingsFragment instance) {
                    instance.localStorage = provideSettingsStore();
                    return instance;
                }

                private IntroFragment injectIntroFragment(
                        IntroFragment instance) {
                    instance.localStorage = provideSettingsStore();
                    return instance;
                }
            }

            /**
             * Each get builds a new view model factory from the app-level providers; the inline
             * comment on each case names the map key paired with that id. Providers are passed
             * rather than values, so get itself builds neither the database nor the API service.
             * An id outside 0 to 10 throws AssertionError.
             */
            public final class ViewModelSwitchingProvider<T> implements Provider<T> {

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
                                            apiServiceProvider(),
                                            settingsStoreProvider());

                        case 1: // com.dravinor.hdvideo.wallpapers.ui.collection.CollectionViewModel
                            return (T)
                                    new CollectionViewModelFactory(
                                            apiServiceProvider(),
                                            settingsStoreProvider());

                        case 2: // com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel
                            // Argument order differs between factories: here the database provider
                            // sits between the API and settings providers, while the list, main
                            // fragment, search and splash factories take it last.
                            return (T)
                                    new DetailViewModelFactory(
                                            apiServiceProvider(),
                                            appDatabaseProvider(),
                                            settingsStoreProvider());

                        case 3: // com.dravinor.hdvideo.wallpapers.ui.editor.EditorViewModel
                            // The editor factory gets only the settings provider.
                            return (T) new EditorViewModelFactory(settingsStoreProvider());

                        case 4: // com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel
                            return (T)
                                    new ListViewModelFactory(
                                            apiServiceProvider(),
                                            settingsStoreProvider(),
                                            appDatabaseProvider());

                        case 5: // com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel
                            return (T)
                                    new MainFragmentViewModelFactory(
                                            apiServiceProvider(),
                                            settingsStoreProvider(),
                                            appDatabaseProvider());

                        case 6: // com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel
                            return (T)
                                    new MainViewModelFactory(
                                            apiServiceProvider(),
                                            settingsStoreProvider());

                        case 7: // com.dravinor.hdvideo.wallpapers.ui.playlist.PlaylistViewModel
                            // The playlist factory takes the database provider first and no API
                            // provider.
                            return (T)
                                    new PlaylistViewModelFactory(
                                            appDatabaseProvider(),
                                            settingsStoreProvider());

                        case 8: // com.dravinor.hdvideo.wallpapers.ui.request.RequestViewModel
                            return (T)
                                    new RequestViewModelFactory(
                                            apiServiceProvider(),
                                            settingsStoreProvider());

                        case 9: // com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel
                            return (T)
                                    new SearchViewModelFactory(
                                            apiServiceProvider(),
                                            settingsStoreProvider(),
                                            appDatabaseProvider());

                        case 10: // com.dravinor.hdvideo.wallpapers.ui.splash.SplashViewModel
                            return (T)
                                    new SplashViewModelFactory(
                                            apiServiceProvider(),
                                            settingsStoreProvider(),
                                            appDatabaseProvider());

                        // Reached only for an id outside 0 to 10; viewModelProviders creates
                        // exactly those eleven ids.
                        default:
                            throw new AssertionError(providerId);
                    }
                }
            }
        }

        /**
         * activity must be set before build; the component keeps it and calls getIntent on it in
         * getActivityViewModelFactory.
         */
        public final class ActivitySubcomponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

            public Activity activity;

            private ActivitySubcomponentBuilder() {
            }

            @Override
            public ActivitySubcomponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivitySubcomponentImpl build() {
                // Returns a new component on each call, each with its own view model provider
                // fields.
                return new ActivitySubcomponentImpl(activity);
            }
        }
    }

    /**
     * Each build returns a new retained component that holds no state.
     */
    public final class ActivityRetainedSubcomponentBuilder implements ActivityRetainedComponentBuilder {

        private ActivityRetainedSubcomponentBuilder() {
        }

        @Override
        public ActivityRetainedSubcomponentImpl build() {
            return new ActivityRetainedSubcomponentImpl();
        }
    }


}
