package app.detail.ui;

import app.config.ApiResultHandler;
import app.data.dao.WallpaperDao;
import app.data.dao.UpdateDownloadedTask;
import app.data.dao.WallpaperDaoImpl;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.completable.CompletableToSingle;
import io.reactivex.internal.operators.single.SingleJust;

import java.io.File;
import java.io.IOException;

/**
 * After a download, stores the file and marks the wallpaper as downloaded in the database, then
 * passes the same file on.
 */
public final class DownloadFileMapper<T, R> implements Function<File, Single<? extends File>> {
    public final DetailViewModel viewModel;
    public final int position;
    public final WallpaperModel model;
    public final String filePath;

    public DownloadFileMapper(DetailViewModel dvm, int position, WallpaperModel wallpaper, String filePath) {
        this.viewModel = dvm;
        this.position = position;
        this.model = wallpaper;
        this.filePath = filePath;
    }

    @Override
    public final Single<? extends File> apply(final File file) throws IOException {
        // Only an existing file with a position of 101 or -101 touches storage or the database.
        // Otherwise the file passes straight through.
        if (file.exists() && Math.abs(this.position) == 101) {
            // A wallpaper already marked as downloaded is not saved to filePath again.
            if (!model.getHasDownloaded()) {
                ApiResultHandler handler = ApiResultHandler.INSTANCE;
                handler.saveFile(file, this.filePath);
            }
            WallpaperDao lookupDao = this.viewModel.database.wallpaperDao();
            WallpaperModel existing = ((WallpaperDaoImpl) lookupDao).getById(this.model.getId());
            // The flag is set before the write, so an insert stores the model as downloaded and
            // the update writes true.
            this.model.setHasDownloaded(true);
            // A known wallpaper only has its flag updated. An unknown one is inserted whole.
            if (existing != null) {
                WallpaperDao markAsDownloadDao = this.viewModel.database.wallpaperDao();
                String id = this.model.getId();
                final boolean hasDownloaded = this.model.getHasDownloaded();
                WallpaperDaoImpl dao = (WallpaperDaoImpl) markAsDownloadDao;
                // The file is emitted only after the database write completes.
                return new CompletableToSingle<>(new CompletableFromCallable(new UpdateDownloadedTask(dao, hasDownloaded, id)), null, file);
            }
            WallpaperDao insertDao = this.viewModel.database.wallpaperDao();
            WallpaperModel[] models = {this.model};
            Completable insert = ((WallpaperDaoImpl) insertDao).insert(models);
            return new CompletableToSingle<>(insert, null, file);
        }
        return new SingleJust<>(file);
    }
}
