package app.ui.search;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import q.o.a.b_2;
import q.r.b0;
import q.r.e0;

public final class SearchViewModelFactory implements b_2 {
    public final u.a.a<ApiService> wallpaperRepositoryProvider;
    public final u.a.a<SettingsStore> searchRepositoryProvider;
    public final u.a.a<AppDatabase> databaseProvider;

    @Override
    public e0 a(final b0 handle) {
        // Arguments go in constructor order: ApiService, then SettingsStore, then AppDatabase.
        // Each provider is read on every call, and the handle argument is not used.
        return new SearchViewModel((ApiService)this.wallpaperRepositoryProvider.get(), (SettingsStore)this.searchRepositoryProvider.get(), this.databaseProvider.get());
    }

    public SearchViewModelFactory(final u.a.a<ApiService> wallpaperRepositoryProvider, final u.a.a<SettingsStore> searchRepositoryProvider, final u.a.a<AppDatabase> databaseProvider) {
        this.wallpaperRepositoryProvider = wallpaperRepositoryProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.databaseProvider = databaseProvider;
    }
}
