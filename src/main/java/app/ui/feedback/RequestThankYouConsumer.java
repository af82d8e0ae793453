/*
 * For each value, and ignoring it, saves the query bound at construction and posts the thank-you
 * message, the same effect RequestErrorConsumer has when online.
 */
package app.ui.feedback;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.ui.request.RequestViewModel;

import io.reactivex.functions.Consumer;

public final class RequestThankYouConsumer<T> implements Consumer {
    public final RequestViewModel viewModel;
    public final String query;

    @Override
    public void accept(Object o) {
        viewModel.storage.saveRequestedQuery(query);
        viewModel.postEvent(R.string.request_thank_you);
    }

    public RequestThankYouConsumer(RequestViewModel viewModel, String query) {
        this.viewModel = viewModel;
        this.query = query;
    }
}
