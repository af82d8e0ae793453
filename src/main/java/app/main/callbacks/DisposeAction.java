package app.main.callbacks;

import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel;

import io.reactivex.functions.Action;

/**
 * Finishes the loading state when the work ends
 */
@SuppressWarnings("ALL")
public final class DisposeAction implements Action {
    /** The view model */
    public final MainViewModel model;

    public DisposeAction(MainViewModel model) {
        this.model = model;
    }

    @Override
    public final void run() {
        // Runs once the work terminates, ending the loading state.
        this.model.finishLoading();
    }

}
