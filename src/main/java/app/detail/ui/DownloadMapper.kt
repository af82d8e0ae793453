/*
 * An RxJava mapping function that downloads a wallpaper's full-size file and stores its local path
 * on the model. It blocks on the loader's future. For an action of plus or minus 101 it also logs
 * Firebase events, saves the file and flags the model and view model as ready. That case maps to a
 * Completable that updates an existing database row's downloaded flag, or to the DAO insert's
 * result for a new row. Any other action maps to an empty Completable.
 */
package app.detail.ui

import app.data.dao.UpdateDownloadedTask
import app.data.dao.WallpaperDaoImpl
import app.config.ApiResultHandler
import app.wallpaper.ImageLoader
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import com.dravinor.hdvideo.wallpapers.services.log.DownloadEvent
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableFromCallable
import kotlin.math.abs

class DownloadMapper<T : Any, R>(
    private val detailViewModel: DetailViewModel,
    private val action: Int
) : Function<T, R> {
    /**
     * The input is cast to WallpaperModel, and the result is cast to R without a check.
     */
    override fun apply(input: T): R = (input as WallpaperModel).run {
        val url = toUrl(false, false)
        val file = ImageLoader.downloadFile(url).get()
        // pathCacheFull is set for every action, not only the recorded ones.
        pathCacheFull = file.path
        // only an action of +/-101 records the download and stores it in the database
        if (abs(action) == 101) {
            val history = (detailViewModel.database.wallpaperDao() as WallpaperDaoImpl).getWallpaper(id)
            TrackingHelper.recordEventOnlyFirebase(DownloadEvent.DownloadSuccessImage)
            TrackingHelper.recordEventOnlyFirebase(DownloadEvent.DownloadSuccessAll)
            // hasDownloaded is read before it is set, so saveFile runs only on this model's first
            // recorded download.
            if (!hasDownloaded) ApiResultHandler.saveFile(file, url)
            hasDownloaded = true
            detailViewModel.isVideoReady = true
            if (history != null) {
                CompletableFromCallable(UpdateDownloadedTask((detailViewModel.database.wallpaperDao() as WallpaperDaoImpl), hasDownloaded, id))
            } else (detailViewModel.database.wallpaperDao() as WallpaperDaoImpl).insert(this)
        } else CompletableEmpty.INSTANCE
    } as R
}
