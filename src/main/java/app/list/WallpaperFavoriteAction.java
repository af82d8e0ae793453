/*
 * A no-argument callback that removes a wallpaper in one of two ways through the list view model
 * reached via host.fragment, then shows a toast. The casts of host, the view model and wallpaper
 * all happen inside invoke, so wrong types fail only when it runs. Both branches return Unit, and
 * any other action code throws.
 */
package app.list;


import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

/**
 * Action 0 deletes the wallpaper and action 1 removes it from favorites, each followed by a toast.
 * host must be a DeleteConfirmHandler and wallpaper a WallpaperModel.
 */
public final class WallpaperFavoriteAction extends Lambda implements Function0 {
    public final int action;
    public final Object host;
    public final Object wallpaper;

    public WallpaperFavoriteAction(int action, Object host, Object wallpaper) {
        super(0);
        this.action = action;
        this.host = host;
        this.wallpaper = wallpaper;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        if (i == 0) {
            ((ListWallpaperViewModel) ((DeleteConfirmHandler) this.host).fragment.getViewModel()).deleteWallpaper((WallpaperModel) this.wallpaper);
            ((DeleteConfirmHandler) this.host).fragment.showToast(R.string.remove_wallpaper_successful);
            return Unit.INSTANCE;
        } else if (i == 1) {
            // The unfavorite path does not call a view model method directly; it launches a
            // coroutine in the view model's viewModelScope, so the work is tied to that view
            // model's lifetime.
            ListWallpaperViewModel listWallpaperViewModel = (ListWallpaperViewModel) ((DeleteConfirmHandler) this.host).fragment.getViewModel();
            WallpaperModel wallpaperModel = (WallpaperModel) this.wallpaper;
            // Both the view model and the model are checked for null before
            // UnFavoriteWallpaperCoroutine is built.
            Objects.requireNonNull(listWallpaperViewModel);
            Intrinsics.checkNotNullParameter(wallpaperModel, "model");
            // launch returns without waiting for unFavorite, so the toast on the next line is
            // shown whether or not that work has finished.
            BuildersKt.launch(ViewModelKt.getViewModelScope(listWallpaperViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new UnFavoriteWallpaperCoroutine(listWallpaperViewModel, wallpaperModel).unFavorite(continuation));
            ((DeleteConfirmHandler) this.host).fragment.showToast(R.string.unfavorite_wallpaper_success);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
