/*
 * Hilt assisted factory for MainFragmentViewModel. On every create call it asks the ApiService,
 * SettingsStore and AppDatabase providers for an instance and passes the three to the constructor
 * in that order. The SavedStateHandle it receives is not used.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class MainFragmentViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<ApiService> appRepositoryProvider;
    public final Provider<SettingsStore> cacheRepositoryProvider;
    public final Provider<AppDatabase> databaseProvider;

    public MainFragmentViewModelFactory(Provider<ApiService> appRepositoryProvider, Provider<SettingsStore> cacheRepositoryProvider, Provider<AppDatabase> databaseProvider) {
        this.appRepositoryProvider = appRepositoryProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Providers are read per call rather than in the constructor, so each view model is built
        // from whatever the providers return at that time.
        return new MainFragmentViewModel(this.appRepositoryProvider.get(), this.cacheRepositoryProvider.get(), this.databaseProvider.get());
    }
}
