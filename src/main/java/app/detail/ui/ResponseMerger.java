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

/**
 * Zips one image page with one video page into the list shown next, and updates the paging state
 * on the view model.
 */
public final class ResponseMerger<T1, T2, R> implements BiFunction {
    public final HashtagSearchMapper owner;

    public ResponseMerger(HashtagSearchMapper hashtagSearchMapper) {
        this.owner = hashtagSearchMapper;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        ResponseModel responseModel = (ResponseModel) obj;
        ResponseModel responseModel2 = (ResponseModel) obj2;
        DetailViewModel detailViewModel = this.owner.viewModel;
        List data = responseModel.getData();
        List<WallpaperModel> list = detailViewModel.pendingItems;
        int size = list.size();
        // Pending items that came back in the image page are removed from both lists
        int i = 0;
        // i only advances when nothing was removed, because a removal shifts the next pending item
        // into slot i.
        while (size > i) {
            WallpaperModel wallpaperModel = list.get(i);
            Object found = null;
            Iterator it = data.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Only the first equal page item is removed for each pending item, so any later
                // duplicates stay in the page.
                if (Objects.equals((WallpaperModel) next, wallpaperModel)) {
                    it.remove();
                    found = next;
                    break;
                }
            }
            if (found != null) {
                list.remove(i);
                size--;
                continue;
            }
            i++;
        }
        // Page counters only advance for non-empty responses, so an empty page number is requested
        // again next time.
        if (!responseModel.getData().isEmpty()) {
            this.owner.viewModel.prefetchAfter++;
        }
        if (!responseModel2.getData().isEmpty()) {
            this.owner.viewModel.prefetchBefore++;
        }
        // A false hasNext stops real requests for that kind, and HashtagSearchMapper then uses a
        // response it builds itself.
        this.owner.viewModel.canLoadThumbnail = responseModel.getHasNext();
        this.owner.viewModel.canLoadFull = responseModel2.getHasNext();
        DetailViewModel detailViewModel2 = this.owner.viewModel;
        List data2 = responseModel.getData();
        List data3 = responseModel2.getData();
        List videos = CollectionsKt.plus(detailViewModel2.wallpapers, data3);
        // The held-over list is replaced here. It is set again only when videos are left over
        // below.
        detailViewModel2.wallpapers = EmptyList.INSTANCE;
        ArrayList arrayList = (ArrayList) videos;
        if (!arrayList.isEmpty()) {
            // Starts with a video, then puts the next video after every third image;
            // videos left over wait for the next page while more pages can be loaded
            if (!data2.isEmpty()) {
                ArrayList arrayList2 = new ArrayList();
                videos = arrayList2;
                int size2 = arrayList.size();
                // The merged list always opens with the first video.
                arrayList2.add(arrayList.get(0));
                int i2 = 0;
                int i3 = 0;
                for (Object t3 : data2) {
                    int i4 = i3 + 1;
                    if (i3 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    arrayList2.add((WallpaperModel) t3);
                    // Video k goes after image 3k. With 7 images and 4 videos the order is v0,
                    // i1-i3, v1, i4-i6, v2, i7, and v3 is left over.
                    int index = i4 / 3;
                    if (index < size2 && i4 % 3 == 0) {
                        arrayList2.add(arrayList.get(index));
                        i2 = index;
                    }
                    i3 = i4;
                }
                // i2 is the last video placed, so leftovers start after it. With fewer than 3
                // images, every video but the first is left over.
                int i5 = i2 + 1;
                if (i5 < size2) {
                    // When neither kind has more pages, leftovers are appended rather than held,
                    // so no video is dropped.
                    if (!detailViewModel2.canLoadFull && !detailViewModel2.canLoadThumbnail) {
                        while (i5 < size2) {
                            arrayList2.add(arrayList.get(i5));
                            i5++;
                        }
                    } else {
                        detailViewModel2.wallpapers = arrayList.subList(i5, size2);
                    }
                }
            }
            // With an empty image page, the videos are returned as they are and none are held
            // over.
            data2 = videos;
        }
        return data2;
    }
}
