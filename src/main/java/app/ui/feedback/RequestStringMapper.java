package app.ui.feedback;

import com.dravinor.hdvideo.wallpapers.ui.request.RequestViewModel;

import io.reactivex.functions.Function;

/**
 * Turns each query string into the result of apiClient.getString for that string.
 */
public final class RequestStringMapper<T, R> implements Function {
    public final RequestViewModel viewModel;

    @Override
    public Object apply(Object o) {
        String t = (String) o;
        return viewModel.apiClient.getString(t);
    }

    public RequestStringMapper(RequestViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
