package app.main.callbacks;

import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

import q.r.b0;
import q.r.e0;

import u.a.a;

/**
 * Builds a MainViewModel from two providers. The handle argument is not used.
 */
public final class MainViewModelFactory implements q.o.a.b_2 {
    public final a<ApiService> appRepositoryProvider;
    public final a<SettingsStore> cacheRepositoryProvider;

    public MainViewModelFactory(a<ApiService> provider, a<SettingsStore> provider2) {
        this.appRepositoryProvider = provider;
        this.cacheRepositoryProvider = provider2;
    }

    @Override
    public e0 a(b0 handle) {
        // Both providers are queried on every call, ApiService first, then SettingsStore, matching
        // the constructor order.
        return new MainViewModel(this.appRepositoryProvider.get(), this.cacheRepositoryProvider.get());
    }
}
