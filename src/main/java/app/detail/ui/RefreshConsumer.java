/*
 * Runs when the stream is subscribed and receives its Disposable, which it ignores. It then
 * triggers the view model's refresh through the Kotlin default-argument helper.
 */
package app.detail.ui;

import app.ui.base.viewmodel.BaseViewModel;

import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class RefreshConsumer<T> implements Consumer<Disposable> {
    public final DetailViewModel viewModel;

    public RefreshConsumer(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public final void accept(Disposable disposable) {
        // Mask 1 marks the first parameter as defaulted, so the helper uses its own default there
        // and applies only true.
        BaseViewModel.refresh$default(this.viewModel, false, true, 1, null);
    }
}
