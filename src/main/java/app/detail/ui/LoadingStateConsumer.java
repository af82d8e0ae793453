/*
 * Consumer that, for any value it receives, marks the view model as refreshing and posts a
 * progress dialog configuration to its UI state.
 */
package app.detail.ui;

import app.ui.dialog.ProgressDialogFragment;
import app.ui.base.viewmodel.BaseViewModel;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.functions.Consumer;

public final class LoadingStateConsumer<T> implements Consumer {
    public final DetailViewModel viewModel;

    public LoadingStateConsumer(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public void accept(Object obj) {
        BaseViewModel baseViewModel = this.viewModel;
        baseViewModel.refreshing = true;
        // Uses postValue, not setValue, so this can run on a background scheduler thread.
        baseViewModel.uiState.postValue(new ProgressDialogFragment.DialogConfig(true, false, true));
    }
}
