package app.detail.ui;

import app.data.dao.SetAltFlagTask;
import app.wallpaper.client.core.data.local.db.dao.WallpaperDao;
import app.data.dao.WallpaperDaoImpl;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Marks the wallpaper at the given list position as having shown a reward ad and returns a
 * Completable that stores that flag.
 */
public final class RewardAdFunction<T, R> implements Function {
    public final DetailViewModel $viewModel;

    public RewardAdFunction(DetailViewModel detailViewModel) {
        this.$viewModel = detailViewModel;
    }

    @Override
    public Object apply(Object obj) {
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(num, "it");
        WallpaperModel wallpaperModel = this.$viewModel.wallpaperList.getWallpaper(num.intValue());
        // An empty position yields an already completed Completable, so the chain goes on without
        // writing anything.
        t.a.a completable;
        if (wallpaperModel != null) {
            wallpaperModel.setHasShownRewardAd(true);
            // findById runs here, on the thread that calls apply, not when the returned
            // Completable is subscribed.
            WallpaperDao wallpaperDao = this.$viewModel.database.wallpaperDao();
            String id = wallpaperModel.getId();
            WallpaperDaoImpl wallpaperDaoImpl = (WallpaperDaoImpl) wallpaperDao;
            // Stored wallpapers only get their flag updated, new ones are inserted
            if (wallpaperDaoImpl.findById(id) != null) {
                String storedId = wallpaperModel.getId();
                SetAltFlagTask task = new SetAltFlagTask(wallpaperDaoImpl, true, storedId);
                completable = new t.a.x.e.a.c(task);
            } else {
                completable = wallpaperDaoImpl.insert(wallpaperModel);
            }
        } else {
            completable = t.a.x.e.a.b_2.a;
        }
        return completable;
    }
}
