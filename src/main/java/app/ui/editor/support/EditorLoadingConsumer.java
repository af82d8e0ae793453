/*
 * Calls refresh(false, false) on the editor view model for every value it receives and ignores the
 * value itself.
 */
package app.ui.editor.support;

import app.ui.base.viewmodel.BaseViewModel;
import com.dravinor.hdvideo.wallpapers.ui.editor.EditorViewModel;

import io.reactivex.functions.Consumer;

public final class EditorLoadingConsumer<T> implements Consumer {
    public final EditorViewModel viewModel;

    @Override
    public void accept(Object o) {
        viewModel.refresh(false, false);
    }

    public EditorLoadingConsumer(EditorViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
