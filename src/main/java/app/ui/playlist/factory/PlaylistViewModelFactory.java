/*
 * Builds a PlaylistViewModel for Hilt's assisted view-model factory. Each create call takes a
 * fresh AppDatabase and SettingsStore from the two injected providers. The SavedStateHandle passed
 * in is not used.
 */
package app.ui.playlist.factory;

import app.settings.SettingsStore;
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.ui.playlist.PlaylistViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class PlaylistViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<AppDatabase> databaseProvider;
    public final Provider<SettingsStore> storageProvider;

    @Override
    public ViewModel create(final SavedStateHandle handle) {
        // The providers are read on each create call rather than in the constructor, so every view
        // model gets whatever the providers hand out at that moment.
        return new PlaylistViewModel(this.databaseProvider.get(), this.storageProvider.get());
    }

    public PlaylistViewModelFactory(final Provider<AppDatabase> databaseProvider, final Provider<SettingsStore> storageProvider) {
        this.databaseProvider = databaseProvider;
        this.storageProvider = storageProvider;
    }
}
