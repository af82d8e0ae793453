package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.functions.Consumer;
import kotlin.Pair;

/**
 * On a failed download, records failure for this action and posts (action, null). A download
 * without a file path produces the same result.
 */
public final class DownloadErrorConsumer<T> implements Consumer {
    public final int action;
    public final DetailViewModel viewModel;

    public DownloadErrorConsumer(DetailViewModel detailViewModel, int action) {
        this.viewModel = detailViewModel;
        this.action = action;
    }

    @Override
    public void accept(Object obj) {
        DetailViewModel.recordDownloadResult(this.viewModel, this.action, false);
        this.viewModel.localVideoResult.setValue(new Pair(Integer.valueOf(this.action), null));
    }
}
