package app.ui.playlist.factory;

import app.settings.SettingsStore;
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.ui.playlist.PlaylistViewModel;

import q.o.a.b_2;
import q.r.b0;
import q.r.e0;

/**
 * Builds a PlaylistViewModel from the database and settings providers, reading both on every call;
 * the handle argument is not used.
 */
public final class PlaylistViewModelFactory implements b_2 {
    public final u.a.a<AppDatabase> databaseProvider;
    public final u.a.a<SettingsStore> repositoryProvider;

    @Override
    public e0 a(final b0 handle) {
        return new PlaylistViewModel(this.databaseProvider.get(), this.repositoryProvider.get());
    }

    public PlaylistViewModelFactory(final u.a.a<AppDatabase> databaseProvider, final u.a.a<SettingsStore> repositoryProvider) {
        this.databaseProvider = databaseProvider;
        this.repositoryProvider = repositoryProvider;
    }
}
