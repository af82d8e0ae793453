/*
 * Base for screen view models. It holds a refreshing flag, a LiveData of DialogConfig, a LiveData
 * for one-off events, a disposable bag that is disposed when the model is cleared, and a
 * PublishSubject of wallpaper lists. refresh and finishLoading set the flag and post matching
 * DialogConfig values.
 */
package app.ui.base.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ui.dialog.ProgressDialogFragment.DialogConfig;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class BaseViewModel extends ViewModel {
    public boolean refreshing;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<DialogConfig> uiState = new MutableLiveData<>();
    public final MutableLiveData<Object> events = new MutableLiveData<>();
    public final long cacheDurationMs;
    public final PublishSubject<List<WallpaperModel>> wallpapersSubject;

    public BaseViewModel() {
        this.cacheDurationMs = 86400000L;
        PublishSubject<List<WallpaperModel>> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<List<WallpaperModel>>()");
        this.wallpapersSubject = subject;
    }

    /**
     * A set bit in mask forces that flag to false: bit 1 for fullscreen, bit 2 for dismissOnTouch.
     * marker is ignored.
     */
    public static void refresh$default(BaseViewModel viewModel, boolean fullscreen, boolean dismissOnTouch, int mask,
            Object marker) {
        // Mask 3, for example, posts DialogConfig(true, false, false) whatever flags are passed
        // in. refresh uses mask 0, so its arguments pass through unchanged.
        boolean fullscreenValue = (mask & 1) != 0 ? false : fullscreen;
        boolean dismissOnTouchValue = (mask & 2) != 0 ? false : dismissOnTouch;
        viewModel.refreshing = true;
        // postValue lets this run off the main thread; observers receive the value on the main
        // thread.
        viewModel.uiState.postValue(new DialogConfig(true, fullscreenValue, dismissOnTouchValue));
    }

    public void refresh(boolean fullscreen, boolean dismissOnTouch) {
        refresh$default(this, fullscreen, dismissOnTouch, 0, null);
    }

    @Override
    public void onCleared() {
        // Disposes every subscription added to disposables once the model is cleared.
        this.disposables.dispose();
    }

    public void finishLoading() {
        this.refreshing = false;
        this.uiState.postValue(new DialogConfig(false, false, false));
    }

    public void onResumed() {
    }

    public final void postEvent(Object any) {
        Intrinsics.checkNotNullParameter(any, "any");
        // Because this posts rather than sets, any thread may call it. Several posts before
        // delivery can collapse into the last one.
        this.events.postValue(any);
    }
}
