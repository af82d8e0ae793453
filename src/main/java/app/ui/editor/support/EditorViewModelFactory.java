package app.ui.editor.support;

import com.dravinor.hdvideo.wallpapers.ui.editor.EditorViewModel;

import app.settings.SettingsStore;

import q.r.b0;
import q.r.e0;

/**
 * Each call builds a new EditorViewModel from a fresh provider value and ignores the handle.
 */
public final class EditorViewModelFactory implements q.o.a.b_2 {
    public final u.a.a<SettingsStore> repositoryProvider;

    @Override
    public e0 a(b0 handle) {
        return new EditorViewModel(repositoryProvider.get());
    }

    public EditorViewModelFactory(u.a.a<SettingsStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
