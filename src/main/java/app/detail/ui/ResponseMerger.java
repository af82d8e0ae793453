/*
 * Combines one image page and one video page into the next list shown in the pager, and updates
 * the view model's paging state. Pending items that come back in the image page are first removed
 * from both lists. Each feed's page number advances only when that page had data, and both
 * more-pages flags are copied from the responses. Videos held back from the last call go ahead of
 * the new videos, and the images are placed between them. Videos that do not fit are kept in
 * wallpapers for the next call, or appended at the end when neither feed has more pages.
 */
package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class ResponseMerger<T1, T2, R> implements BiFunction {
    public final HashtagSearchMapper owner;

    public ResponseMerger(HashtagSearchMapper hashtagSearchMapper) {
        this.owner = hashtagSearchMapper;
    }

    @Override
    public Object apply(Object imageResult, Object videoResult) {
        ResponseModel imagePage = (ResponseModel) imageResult;
        ResponseModel videoPage = (ResponseModel) videoResult;
        DetailViewModel detailViewModel = this.owner.viewModel;
        List imageItems = imagePage.getData();
        List<WallpaperModel> list = detailViewModel.pendingItems;
        int size = list.size();
        // Pending items that came back in the image page are removed from both lists
        int i = 0;
        while (size > i) {
            WallpaperModel wallpaperModel = list.get(i);
            Object found = null;
            Iterator it = imageItems.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (Objects.equals((WallpaperModel) next, wallpaperModel)) {
                    it.remove();
                    found = next;
                    break;
                }
            }
            // After a removal, the next entry has shifted into slot i, so i is not advanced and
            // only size shrinks.
            if (found != null) {
                list.remove(i);
                size--;
                continue;
            }
            i++;
        }
        if (!imagePage.getData().isEmpty()) {
            this.owner.viewModel.nextImagePage++;
        }
        if (!videoPage.getData().isEmpty()) {
            this.owner.viewModel.nextVideoPage++;
        }
        this.owner.viewModel.hasMoreImages = imagePage.getHasNext();
        this.owner.viewModel.hasMoreVideos = videoPage.getHasNext();
        List result = imagePage.getData();
        List videoItems = videoPage.getData();
        List videos = CollectionsKt.plus(detailViewModel.wallpapers, videoItems);
        // Cleared before the merge so that held-back videos are used only once; it is set again
        // only when some videos are left over.
        detailViewModel.wallpapers = EmptyList.INSTANCE;
        ArrayList videoList = (ArrayList) videos;
        if (!videoList.isEmpty()) {
            // Starts with a video, then puts the next video after every third image;
            // videos left over wait for the next page while more pages can be loaded
            if (!result.isEmpty()) {
                ArrayList merged = new ArrayList();
                videos = merged;
                int videoCount = videoList.size();
                merged.add(videoList.get(0));
                int lastVideo = 0;
                int imageIndex = 0;
                for (Object image : result) {
                    int placed = imageIndex + 1;
                    if (imageIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    merged.add((WallpaperModel) image);
                    // Example with 7 images and 3 videos: video 0 goes first, video 1 after image
                    // 3 and video 2 after image 6, giving v0 i1 i2 i3 v1 i4 i5 i6 v2 i7, with
                    // nothing left over.
                    int index = placed / 3;
                    if (index < videoCount && placed % 3 == 0) {
                        merged.add(videoList.get(index));
                        lastVideo = index;
                    }
                    imageIndex = placed;
                }
                // lastVideo is the last video placed, so leftovers start after it. With fewer than
                // 3 images, every video but the first is left over.
                int leftover = lastVideo + 1;
                if (leftover < videoCount) {
                    if (!detailViewModel.hasMoreVideos && !detailViewModel.hasMoreImages) {
                        while (leftover < videoCount) {
                            merged.add(videoList.get(leftover));
                            leftover++;
                        }
                    } else {
                        detailViewModel.wallpapers = videoList.subList(leftover, videoCount);
                    }
                }
            }
            // With no images, the combined video list, held-back plus new, becomes the whole
            // result, so every video is returned at once.
            result = videos;
        }
        // With no videos, the image page's own data list is returned, after the pending matches
        // have been removed from it.
        return result;
    }
}
