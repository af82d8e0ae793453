/*
 * Posts the setting-wallpaper-failed message to the editor view model for every value it receives,
 * ignoring the value itself.
 */
package app.ui.editor.support;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.ui.editor.EditorViewModel;

import io.reactivex.functions.Consumer;

public final class EditorErrorConsumer<T> implements Consumer {
    public final EditorViewModel viewModel;

    @Override
    public void accept(Object o) {
        viewModel.postEvent(R.string.setting_wallpaper_failed);
    }

    public EditorErrorConsumer(EditorViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
