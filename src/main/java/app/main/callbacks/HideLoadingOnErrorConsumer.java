/*
 * Error callback for an RxJava chain. Whatever error it receives, it sets the main view model's
 * configReady live value to false.
 */
package app.main.callbacks;

import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel;

import io.reactivex.functions.Consumer;

public final class HideLoadingOnErrorConsumer<T> implements Consumer {
    public final MainViewModel viewModel;

    @Override
    public final void accept(Object o) {
        this.viewModel.configReady.setValue(Boolean.FALSE);
    }

    public HideLoadingOnErrorConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
