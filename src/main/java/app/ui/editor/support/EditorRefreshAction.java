/*
 * Action that, when run, tells the editor view model to finish loading; it suits a completion or
 * final callback.
 */
package app.ui.editor.support;

import com.dravinor.hdvideo.wallpapers.ui.editor.EditorViewModel;

import io.reactivex.functions.Action;

public final class EditorRefreshAction implements Action {
    public final EditorViewModel viewModel;

    public EditorRefreshAction(EditorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.finishLoading();
    }
}
