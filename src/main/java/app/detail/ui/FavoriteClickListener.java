package app.detail.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.databinding.PreviewBinding;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.log.FavoriteWallEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Flips the favorite flag of the wallpaper on the current pager page and saves the change in the
 * background.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final BackgroundFragment this$0;

    /**
     * Receives the saved wallpaper on success or null on failure. Null shows a toast instead of
     * updating the fragment.
     */
    final class FavoriteResultCallback extends Lambda implements Function1 {
        FavoriteResultCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            WallpaperModel wallpaperModel = (WallpaperModel) obj;
            if (wallpaperModel != null) {
                BackgroundFragment.handleFavoriteResult(FavoriteClickListener.this.this$0, wallpaperModel, true);
            } else {
                FavoriteClickListener.this.this$0.showToastText("That bai");
            }
            return Unit.INSTANCE;
        }
    }

    public FavoriteClickListener(BackgroundFragment backgroundFragment) {
        this.this$0 = backgroundFragment;
    }

    @Override
    public final void onClick(View view) {
        DetailViewModel viewModel = (DetailViewModel) this.this$0.getViewModel();
        ViewPager viewPager = ((PreviewBinding) this.this$0.getBinding()).viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "dataBinding.viewPager");
        // The pager's current item decides which wallpaper is toggled, not the fragment's stored
        // position.
        int currentItem = viewPager.getCurrentItem();
        FavoriteResultCallback callback = new FavoriteResultCallback();
        WallpaperModel wallpaperModel = viewModel.wallpaperList.getWallpaper(currentItem);
        if (wallpaperModel != null) {
            // The flag flips before the save is built, so the model shows the new state at once
            // even if the save fails later.
            wallpaperModel.setFavorite(!wallpaperModel.isFavorite());
            // Drop any favorite update still in flight before starting a new one
            Disposable previous = viewModel.favoriteDisposable;
            if (previous != null) {
                previous.dispose();
            }
            t.a.a completable = new t.a.x.e.e.k<>(wallpaperModel).f(new SaveFavoriteFunction<>(viewModel)).c(AndroidSchedulers.mainThread()).f(t.a.z.a.c).b(FavoriteErrorLogger.INSTANCE);
            Disposable disposable = new t.a.x.e.a.a(completable, FavoriteErrorFilter.INSTANCE).d(new FavoriteCompleteAction(callback, wallpaperModel), new FavoriteFailureConsumer<>(callback));
            // Kept so the next tap can dispose this save before starting its own.
            viewModel.favoriteDisposable = disposable;
            // This reads the already flipped flag. Only adding a favorite notifies the view model
            // and records a tracking event; removing one does neither.
            if (wallpaperModel.isFavorite()) {
                viewModel.onFavorited(wallpaperModel);
                TrackingHelper.INSTANCE.recordFavoriteEvent(FavoriteWallEvent.FavoriteWallpaper, wallpaperModel);
            }
        }
    }
}
