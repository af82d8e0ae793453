package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

/**
 * Creates a MainFragmentViewModel from three providers. The handle argument is not used.
 */
public final class MainFragmentViewModelFactory implements q.o.a.b_2 {
    public final u.a.a<ApiService> appRepositoryProvider;
    public final u.a.a<SettingsStore> cacheRepositoryProvider;
    public final u.a.a<AppDatabase> databaseProvider;

    public MainFragmentViewModelFactory(u.a.a<ApiService> provider, u.a.a<SettingsStore> provider2, u.a.a<AppDatabase> provider3) {
        this.appRepositoryProvider = provider;
        this.cacheRepositoryProvider = provider2;
        this.databaseProvider = provider3;
    }

    @Override
    public q.r.e0 a(q.r.b0 handle) {
        // Providers are read on every call in constructor order: ApiService, SettingsStore, then
        // AppDatabase.
        return new MainFragmentViewModel(this.appRepositoryProvider.get(), this.cacheRepositoryProvider.get(), this.databaseProvider.get());
    }
}
