/*
 * Handles a failed request. If the error response, or else the device, reports being online, the
 * query is still saved and a thank-you posted. Offline failures are dropped with no message.
 */
package app.ui.feedback;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.ErrorResponse;
import com.dravinor.hdvideo.wallpapers.ui.request.RequestViewModel;

import app.config.util.AppUtils;

import io.reactivex.functions.Consumer;

public final class RequestErrorConsumer<T> implements Consumer {
    public final RequestViewModel viewModel;
    public final String query;

    @Override
    public void accept(Object o) {
        Throwable t = (Throwable) o;
        // An error response carries its own connectivity state; otherwise check the device.
        ErrorResponse response = t instanceof ErrorResponse ? (ErrorResponse) t : null;
        // For example, an ErrorResponse whose isOnline() is false skips saving even when the
        // device itself is online.
        if (response != null ? response.isOnline() : AppUtils.isOnline()) {
            viewModel.storage.saveRequestedQuery(query);
            viewModel.postEvent(R.string.request_thank_you);
        }
    }

    public RequestErrorConsumer(RequestViewModel viewModel, String query) {
        this.viewModel = viewModel;
        this.query = query;
    }
}
