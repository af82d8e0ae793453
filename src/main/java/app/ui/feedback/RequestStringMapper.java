package app.ui.feedback;

import com.dravinor.hdvideo.wallpapers.ui.request.RequestViewModel;

/**
 * Turns each query string into the result of apiService.getString for that string.
 */
public final class RequestStringMapper<T, R> implements t.a.w.d {
    public final RequestViewModel viewModel;

    @Override
    public Object apply(Object o) {
        String t = (String) o;
        return viewModel.apiService.getString(t);
    }

    public RequestStringMapper(RequestViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
