/*
 * Builds a CollectionViewModel from an ApiService and a SettingsStore. Each is fetched from its
 * Provider when create runs, so whether instances are shared depends on the Provider. The
 * SavedStateHandle is not passed on.
 */
package app.collection;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.settings.SettingsStore;
import app.network.fallback.ApiService;

import com.dravinor.hdvideo.wallpapers.ui.collection.CollectionViewModel;

import javax.inject.Provider;

public final class CollectionViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<ApiService> dataSourceProvider;
    public final Provider<SettingsStore> trackerProvider;

    public CollectionViewModelFactory(Provider<ApiService> dataSourceProvider, Provider<SettingsStore> trackerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new CollectionViewModel(this.dataSourceProvider.get(), this.trackerProvider.get());
    }
}
