/*
 * Merges one page of image wallpapers with one page of video wallpapers into the list handed to
 * the screen, placing at most one video after each full row of images. It reads and rewrites state
 * on the view model reached through the source: the two page counters, the two loader flags, and
 * the carry-over lists visibleWallpapers (images) and wallpapers (videos). While more images are
 * expected, images that do not fill a complete row and videos left over after every row has one
 * wait in those lists for the next call. Otherwise everything is appended now and both lists are
 * emptied.
 */
package app.list;

import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CombineResponsesFunction<T1, T2, R> implements BiFunction {

    public final LoadWallpapersSource source;

    public CombineResponsesFunction(LoadWallpapersSource source) {
        this.source = source;
    }

    @Override
    public Object apply(Object imagesResponse, Object videosResponse) {
        ResponseModel images = (ResponseModel) imagesResponse;
        ResponseModel videos = (ResponseModel) videosResponse;

        Intrinsics.checkNotNullParameter(images, "image");
        Intrinsics.checkNotNullParameter(videos, "video");
        // A page counter advances only when its response carried items, so the same page number is
        // requested again after an empty page.
        if (!images.getData().isEmpty()) {
            this.source.viewModel.currentPage++;
        }

        if (!videos.getData().isEmpty()) {
            this.source.viewModel.loadedPage++;
        }

        // Each flag takes the hasNext of the response whose fetch it gates in
        // LoadWallpapersSource: showVideos gates the image request and showImages gates the video
        // request.
        this.source.viewModel.loader.showVideos = images.getHasNext();
        this.source.viewModel.loader.showImages = videos.getHasNext();
        ListWallpaperViewModel viewModel = this.source.viewModel;
        List wallpapers = images.getData();
        List videoWalls = videos.getData();
        // Videos held back last time are inserted at the front of this response's list, so they
        // are placed before this page's videos.
        videoWalls.addAll(0, viewModel.wallpapers);
        viewModel.visibleWallpapers = CollectionsKt.plus(viewModel.visibleWallpapers, wallpapers);
        ArrayList newVisibleWalls = new ArrayList<>();
        ArrayList newBackupWalls = new ArrayList<>();
        // This is the largest multiple of columns not above the image count. For example, 10
        // images in 3 columns give 9: images 0 to 8 fill three rows, each followed by a pending
        // video if one remains, and image 9 goes to the backup list. Columns must be nonzero or
        // this division throws.
        int freq = viewModel.visibleWallpapers.size() / viewModel.columns * viewModel.columns;
        Iterator<WallpaperModel> iterator = viewModel.visibleWallpapers.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            Object item = iterator.next();
            int next = index + 1;
            // The index turns negative only after int overflow, which the Kotlin helper reports by
            // throwing.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            WallpaperModel wallpaper = (WallpaperModel) item;
            if (index < freq) {
                newVisibleWalls.add(wallpaper);
                int videoCount = videoWalls.size();
                // After every full row of images, one pending video is inserted
                if (next % viewModel.columns == 0 && videoCount > 0) {
                    newVisibleWalls.add(videoWalls.remove(0));
                }
            } else {
                newBackupWalls.add(wallpaper);
            }

            index = next;
        }

        boolean hasMore = viewModel.loader.showVideos;
        // While more images may come, the partial row waits in visibleWallpapers for the next
        // call. Otherwise the partial row and every unused video are appended, and both carry-over
        // lists become empty.
        if (hasMore && hasMore) {
            viewModel.visibleWallpapers = newBackupWalls;
        } else {
            newVisibleWalls.addAll(CollectionsKt.plus(newBackupWalls, videoWalls));
            videoWalls = CollectionsKt.emptyList();
            viewModel.visibleWallpapers = videoWalls;
        }

        // Videos not placed this time are kept for the next call; after a flush this is the empty
        // list.
        viewModel.wallpapers = videoWalls;
        return newVisibleWalls;
    }

}
