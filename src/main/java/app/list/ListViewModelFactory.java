/*
 * Assisted factory that builds ListWallpaperViewModel. It resolves its three Providers each time
 * create runs, not when the factory is built, and it ignores the SavedStateHandle.
 */
package app.list;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;

import javax.inject.Provider;

public final class ListViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<ApiService> repository;
    public final Provider<SettingsStore> localRepository;
    public final Provider<AppDatabase> database;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Argument order matters: API service, then settings store, then database.
        return new ListWallpaperViewModel(repository.get(), localRepository.get(), database.get());
    }

    public ListViewModelFactory(Provider<ApiService> repository, Provider<SettingsStore> localRepository,
                                Provider<AppDatabase> database) {
        this.repository = repository;
        this.localRepository = localRepository;
        this.database = database;
    }
}
