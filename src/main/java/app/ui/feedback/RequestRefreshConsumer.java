package app.ui.feedback;

import app.ui.base.viewmodel.BaseViewModel;
import com.dravinor.hdvideo.wallpapers.ui.request.RequestViewModel;

/**
 * Calls refresh on every value it receives; the value itself is ignored.
 */
public final class RequestRefreshConsumer<T> implements t.a.w.c {
    public final RequestViewModel viewModel;

    @Override
    public void accept(Object o) {
        BaseViewModel.refresh(viewModel, false, true, 1, null);
    }

    public RequestRefreshConsumer(RequestViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
