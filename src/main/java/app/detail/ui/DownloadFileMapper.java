/*
 * Maps a downloaded file to a Single that emits the same file, after recording the download when
 * the file exists and the action is 101 or -101. In that case the file is saved to filePath unless
 * the model is already marked downloaded, and the model is flagged as downloaded. The database
 * then either updates the downloaded flag of the existing row or inserts the model. The returned
 * Single finishes that database work before it emits the file; in every other case the file is
 * emitted at once.
 */
package app.detail.ui;

import app.config.ApiResultHandler;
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

public final class DownloadFileMapper<T, R> implements Function<File, Single<? extends File>> {
    public final DetailViewModel viewModel;
    public final int action;
    public final WallpaperModel model;
    public final String filePath;

    public DownloadFileMapper(DetailViewModel dvm, int action, WallpaperModel wallpaper, String filePath) {
        this.viewModel = dvm;
        this.action = action;
        this.model = wallpaper;
        this.filePath = filePath;
    }

    @Override
    public final Single<? extends File> apply(final File file) throws IOException {
        // Only an existing file with an action of 101 or -101 touches storage or the database.
        // Otherwise the file passes straight through.
        if (file.exists() && Math.abs(this.action) == 101) {
            if (!model.getHasDownloaded()) {
                ApiResultHandler.INSTANCE.saveFile(file, this.filePath);
            }
            // getById returns the model directly, so this lookup runs synchronously inside apply,
            // on whatever thread drives the mapper.
            WallpaperModel existing = ((WallpaperDaoImpl) this.viewModel.database.wallpaperDao()).getById(this.model.getId());
            // The flag is set before the branch, so both the update task and the inserted model
            // carry true.
            this.model.setHasDownloaded(true);
            if (existing != null) {
                WallpaperDaoImpl dao = (WallpaperDaoImpl) this.viewModel.database.wallpaperDao();
                return new CompletableToSingle<>(new CompletableFromCallable(new UpdateDownloadedTask(dao, this.model.getHasDownloaded(), this.model.getId())), null, file);
            }
            Completable insert = ((WallpaperDaoImpl) this.viewModel.database.wallpaperDao()).insert(new WallpaperModel[]{this.model});
            return new CompletableToSingle<>(insert, null, file);
        }
        return new SingleJust<>(file);
    }
}
