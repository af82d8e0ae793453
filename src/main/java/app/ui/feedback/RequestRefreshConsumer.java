/*
 * Calls refresh(false, true) on the request view model for every value and ignores the value; the
 * editor counterpart passes false, false.
 */
package app.ui.feedback;

import app.ui.base.viewmodel.BaseViewModel;
import com.dravinor.hdvideo.wallpapers.ui.request.RequestViewModel;

import io.reactivex.functions.Consumer;

public final class RequestRefreshConsumer<T> implements Consumer {
    public final RequestViewModel viewModel;

    @Override
    public void accept(Object o) {
        viewModel.refresh(false, true);
    }

    public RequestRefreshConsumer(RequestViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
