/*
 * Builds a SplashViewModel for Hilt's assisted view-model factory, pulling the API service,
 * settings store and database from their providers when the view model is created.
 */
package app.base.hilt;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.ui.splash.SplashViewModel;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

import javax.inject.Provider;

public final class SplashViewModelFactory implements ViewModelAssistedFactory {

    public final Provider<ApiService> repositoryProvider;
    public final Provider<SettingsStore> dataSourceProvider;
    public final Provider<AppDatabase> databaseProvider;

    public SplashViewModelFactory(Provider<ApiService> repositoryProvider,Provider<SettingsStore> dataSourceProvider,Provider<AppDatabase> databaseProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Each create call asks every provider for an instance again, and the saved-state handle
        // is not passed on, so the view model gets no restored state from it.
        return new SplashViewModel(repositoryProvider.get(),dataSourceProvider.get(),databaseProvider.get());
    }


}
