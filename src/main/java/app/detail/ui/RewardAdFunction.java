/*
 * Maps a pager position to a database write that marks its wallpaper as having shown a reward ad.
 * The in-memory flag is set first, then the DAO is asked for the stored row. An existing row gets
 * only its flag updated through UpdateRewardAdTask, and a missing row is inserted whole. A
 * position with no item gives an empty Completable that completes at once.
 */
package app.detail.ui;

import app.data.dao.UpdateRewardAdTask;
import app.data.dao.WallpaperDaoImpl;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import kotlin.jvm.internal.Intrinsics;

public final class RewardAdFunction<T, R> implements Function<Integer, Completable> {
    public final DetailViewModel viewModel;

    public RewardAdFunction(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public Completable apply(Integer position) {
        Intrinsics.checkNotNullParameter(position, "it");
        WallpaperModel wallpaperModel = this.viewModel.pagerAdapter.getItemOrNull(position.intValue());
        Completable completable;
        if (wallpaperModel != null) {
            wallpaperModel.setHasShownRewardAd(true);
            // findById runs synchronously inside apply, on whichever thread the stream calls this
            // function, not when the returned Completable is subscribed.
            WallpaperDaoImpl wallpaperDaoImpl = (WallpaperDaoImpl) this.viewModel.database.wallpaperDao();
            // Stored wallpapers only get their flag updated, new ones are inserted
            if (wallpaperDaoImpl.findById(wallpaperModel.getId()) != null) {
                completable = new CompletableFromCallable(new UpdateRewardAdTask(wallpaperDaoImpl, true, wallpaperModel.getId()));
            } else {
                completable = wallpaperDaoImpl.insert(wallpaperModel);
            }
        } else {
            completable = CompletableEmpty.INSTANCE;
        }
        return completable;
    }
}
