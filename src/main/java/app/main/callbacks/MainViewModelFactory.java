/*
 * Hilt assisted factory that builds a MainViewModel. On every create call it asks its ApiService
 * and SettingsStore providers for an instance and passes them to the constructor in that order.
 * The SavedStateHandle it receives is not used.
 */
package app.main.callbacks;

import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class MainViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<ApiService> appRepositoryProvider;
    public final Provider<SettingsStore> cacheRepositoryProvider;

    public MainViewModelFactory(Provider<ApiService> appRepositoryProvider, Provider<SettingsStore> cacheRepositoryProvider) {
        this.appRepositoryProvider = appRepositoryProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The providers are read at create time, not in the constructor, so the dependencies are
        // resolved only when a view model is built.
        return new MainViewModel(this.appRepositoryProvider.get(), this.cacheRepositoryProvider.get());
    }
}
