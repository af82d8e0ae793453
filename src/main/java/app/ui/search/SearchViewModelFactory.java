package app.ui.search;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import javax.inject.Provider;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds SearchViewModel through Hilt's assisted view-model factory, taking a fresh value from
 * each of the three providers on every create call. The SavedStateHandle is not used.
 */
public final class SearchViewModelFactory implements ViewModelAssistedFactory {
    /**
     * Supplies the ApiService, which becomes the view model's first constructor argument.
     */
    public final Provider<ApiService> wallpaperRepositoryProvider;
    /**
     * Supplies the SettingsStore, which becomes the second argument.
     */
    public final Provider<SettingsStore> searchRepositoryProvider;
    public final Provider<AppDatabase> databaseProvider;

    @Override
    public ViewModel create(final SavedStateHandle handle) {
        // The argument order must match the SearchViewModel constructor: ApiService, then
        // SettingsStore, then AppDatabase.
        return new SearchViewModel((ApiService)this.wallpaperRepositoryProvider.get(), (SettingsStore)this.searchRepositoryProvider.get(), this.databaseProvider.get());
    }

    public SearchViewModelFactory(final Provider<ApiService> wallpaperRepositoryProvider, final Provider<SettingsStore> searchRepositoryProvider, final Provider<AppDatabase> databaseProvider) {
        this.wallpaperRepositoryProvider = wallpaperRepositoryProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.databaseProvider = databaseProvider;
    }
}
