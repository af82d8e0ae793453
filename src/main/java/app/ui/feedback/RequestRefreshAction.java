/*
 * Action that, when run, tells the request view model to finish loading; it suits a completion or
 * final callback.
 */
package app.ui.feedback;

import com.dravinor.hdvideo.wallpapers.ui.request.RequestViewModel;

import io.reactivex.functions.Action;

public final class RequestRefreshAction implements Action {
    public final RequestViewModel viewModel;

    public RequestRefreshAction(RequestViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.finishLoading();
    }
}
