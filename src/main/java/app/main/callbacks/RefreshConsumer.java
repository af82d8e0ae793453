/*
 * Receives the Disposable of a new subscription, ignores it, and starts the view model's refresh
 * with the flag and count arguments shown.
 */
package app.main.callbacks;

import app.ui.base.viewmodel.BaseViewModel;

import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Triggers a refresh when the work is subscribed
 */
@SuppressWarnings("ALL")
public final class RefreshConsumer<T> implements Consumer<Disposable> {
    /** The view model */
    public final MainViewModel model;

    public RefreshConsumer(MainViewModel model) {
        this.model = model;
    }

    @Override
    public void accept(Disposable disposable) {
        BaseViewModel.refresh$default(this.model, false, false, 3, null);
    }

}
