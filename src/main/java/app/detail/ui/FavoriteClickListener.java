/*
 * Click handler that toggles the favorite flag of the wallpaper on the view pager's current page
 * and saves the change in the background. The flag flips in memory first. Then a one-item Single
 * is mapped to a Completable by WallpaperFavoriteMapper, subscribed on the IO scheduler and
 * observed on the main thread. Errors are turned into completion, so the result usually reaches
 * the inner callback through InvokeCallbackAction.
 */
package app.detail.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.rx.schedulers.Schedulers;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.log.FavoriteWallEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.internal.operators.single.SingleJust;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FavoriteClickListener implements View.OnClickListener {
    public final BackgroundFragment fragment;

    /**
     * Receives the wallpaper once the save finishes and passes it to the fragment's favorite
     * handler with true. A null argument shows a toast instead.
     */
    final class FavoriteResultCallback extends Lambda implements Function1 {
        FavoriteResultCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            WallpaperModel wallpaperModel = (WallpaperModel) obj;
            if (wallpaperModel != null) {
                BackgroundFragment.handleFavoriteResult(FavoriteClickListener.this.fragment, wallpaperModel, true);
            } else {
                FavoriteClickListener.this.fragment.showToastText("That bai");
            }
            return Unit.INSTANCE;
        }
    }

    public FavoriteClickListener(BackgroundFragment backgroundFragment) {
        this.fragment = backgroundFragment;
    }

    @Override
    public final void onClick(View view) {
        DetailViewModel viewModel = this.fragment.getViewModel();
        ViewPager viewPager = this.fragment.getBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "dataBinding.viewPager");
        // Reads the pager's current item directly, where the other click callbacks use the
        // fragment's currentPosition field.
        int currentItem = viewPager.getCurrentItem();
        FavoriteResultCallback callback = new FavoriteResultCallback();
        WallpaperModel wallpaperModel = viewModel.pagerAdapter.getItemOrNull(currentItem);
        if (wallpaperModel != null) {
            // The flag flips before the save, so the in-memory model changes even if the write
            // fails. The mapper receives this same model with the new value.
            wallpaperModel.setFavorite(!wallpaperModel.isFavorite());
            // Drop any favorite update still in flight before starting a new one
            Disposable previous = viewModel.favoriteDisposable;
            if (previous != null) {
                previous.dispose();
            }
            Completable completable = new SingleJust<>(wallpaperModel).flatMapCompletable(new WallpaperFavoriteMapper<>(viewModel)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.IO).doOnError(IgnoreErrorConsumer.INSTANCE);
            Disposable disposable = new CompletableOnErrorComplete(completable, Functions.alwaysTrue()).subscribe(new InvokeCallbackAction(callback, wallpaperModel), new ErrorCallbackConsumer<>(callback));
            // Keeping the disposable lets the next click cancel this save if it is still running.
            viewModel.favoriteDisposable = disposable;
            // Only marking a wallpaper as a favorite notifies the view model and records an event.
            // Removing a favorite records nothing.
            if (wallpaperModel.isFavorite()) {
                viewModel.onFavorited(wallpaperModel);
                TrackingHelper.INSTANCE.recordFavoriteEvent(FavoriteWallEvent.FavoriteWallpaper, wallpaperModel);
            }
        }
    }
}
