/*
 * Hilt assisted factory that builds a DetailViewModel from an API service, the app database and
 * the settings store. It takes each of these from its Provider only when create runs.
 */
package app.detail.ui;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.settings.SettingsStore;
import app.network.fallback.ApiService;
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import javax.inject.Provider;

public final class DetailViewModelFactory implements ViewModelAssistedFactory {
    /**
     * The three providers are held unresolved, so no dependency is built until a view model is
     * requested.
     */
    public final Provider<ApiService> apiProvider;
    public final Provider<AppDatabase> databaseProvider;
    public final Provider<SettingsStore> storageProvider;

    public DetailViewModelFactory(Provider<ApiService> apiProvider, Provider<AppDatabase> databaseProvider, Provider<SettingsStore> storageProvider) {
        this.apiProvider = apiProvider;
        this.databaseProvider = databaseProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle savedStateHandle) {
        // Each call reads the providers again, so instances are shared only as far as their
        // bindings share them. The SavedStateHandle is not passed on to the view model.
        return new DetailViewModel(this.apiProvider.get(), this.databaseProvider.get(), this.storageProvider.get());
    }
}
