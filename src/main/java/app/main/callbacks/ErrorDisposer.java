/*
 * Handles an error from the origin storage polling by disposing the view model's polling
 * subscription in model.disposable; when that field is null, nothing happens.
 */
package app.main.callbacks;

import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Stops the storage origin polling on error
 */
@SuppressWarnings("ALL")
public final class ErrorDisposer<T> implements Consumer<Throwable> {
    /** The view model */
    public final MainViewModel model;

    public ErrorDisposer(MainViewModel model) {
        this.model = model;
    }

    @Override
    public void accept(Throwable it) {
        Disposable disposable = this.model.disposable;
        if (disposable != null) disposable.dispose();
    }

}
