/*
 * Builds a new EditorViewModel on each create call, asking the SettingsStore provider again each
 * time; the SavedStateHandle is not passed on.
 */
package app.ui.editor.support;

import com.dravinor.hdvideo.wallpapers.ui.editor.EditorViewModel;

import app.settings.SettingsStore;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class EditorViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<SettingsStore> storageProvider;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new EditorViewModel(storageProvider.get());
    }

    public EditorViewModelFactory(Provider<SettingsStore> storageProvider) {
        this.storageProvider = storageProvider;
    }
}
