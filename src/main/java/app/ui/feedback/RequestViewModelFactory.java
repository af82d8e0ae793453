package app.ui.feedback;

import com.dravinor.hdvideo.wallpapers.ui.request.RequestViewModel;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

/**
 * Every call to create asks both providers again and returns a new RequestViewModel. The handle
 * argument is not used.
 */
public final class RequestViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<ApiService> modelProvider;
    public final Provider<SettingsStore> repositoryProvider;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new RequestViewModel(modelProvider.get(), repositoryProvider.get());
    }

    public RequestViewModelFactory(Provider<ApiService> modelProvider, Provider<SettingsStore> repositoryProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
    }
}
