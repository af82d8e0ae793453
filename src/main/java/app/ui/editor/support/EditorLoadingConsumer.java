package app.ui.editor.support;

import app.ui.base.viewmodel.BaseViewModel;
import com.dravinor.hdvideo.wallpapers.ui.editor.EditorViewModel;

/**
 * Unlike the home screen consumer, this refreshes on every value, with no isRefreshing check.
 */
public final class EditorLoadingConsumer<T> implements t.a.w.c {
    public final EditorViewModel viewModel;

    @Override
    public void accept(Object o) {
        BaseViewModel.refresh(viewModel, false, false, 3, null);
    }

    public EditorLoadingConsumer(EditorViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
