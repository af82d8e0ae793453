package app.ui.feedback;

import com.dravinor.hdvideo.wallpapers.ui.request.RequestViewModel;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;

import q.r.b0;
import q.r.e0;

/**
 * Every call to a asks both providers again and returns a new RequestViewModel. The handle
 * argument is not used.
 */
public final class RequestViewModelFactory implements q.o.a.b_2 {
    public final u.a.a<ApiService> modelProvider;
    public final u.a.a<SettingsStore> repositoryProvider;

    @Override
    public e0 a(b0 handle) {
        return new RequestViewModel(modelProvider.get(), repositoryProvider.get());
    }

    public RequestViewModelFactory(u.a.a<ApiService> modelProvider, u.a.a<SettingsStore> repositoryProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
    }
}
