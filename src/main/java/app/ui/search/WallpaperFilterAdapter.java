/*
 * Wraps WallpaperAdapter with a photo/video filter: replaceData keeps every item in allItems and
 * gives the base class only those passing the current filter, while setFilter re-filters allItems
 * without new data. The videoHasNext and photoHasNext flags, written by the response mappers,
 * decide whether load-more is enabled for the chosen filter. In VIDEO mode, once no video pages
 * remain, pendingVideos is appended after the filtered videos.
 */
package app.ui.search;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.home.fragment.WallpaperAdapter;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;

public final class WallpaperFilterAdapter extends WallpaperAdapter {
    public final int videoInterval;
    public FilterType filter;
    public final List<WallpaperModel> allItems;
    public boolean videoHasNext;
    public boolean photoHasNext;
    /**
     * Starts as an empty list; it is read only in VIDEO mode when videoHasNext is false.
     */
    public List<WallpaperModel> pendingVideos;

    @Override
    public long getItemId(int position) {
        // The id is derived from the item at the position, not from the position itself.
        return super.items.get(position).hashCode();
    }

    public enum FilterType {
        MIX,
        PHOTO,
        VIDEO
    }

    public WallpaperFilterAdapter(WallpaperAdapter.VideoVisibleListener videoVisibleListener) {
        super(null, videoVisibleListener);
        Intrinsics.checkNotNullParameter(videoVisibleListener, "scrollListener");
        this.videoInterval = 3;
        this.filter = FilterType.MIX;
        this.allItems = new ArrayList();
        // Both flags start true, so load-more stays enabled until a response or setLoadMoreEnabled
        // says otherwise.
        this.videoHasNext = true;
        this.photoHasNext = true;
        this.pendingVideos = EmptyList.INSTANCE;
    }

    public final List<WallpaperModel> filterItems(List<WallpaperModel> list) {
        // Branches on ordinal: 0 is MIX, 1 PHOTO, 2 VIDEO, so reordering the enum changes which
        // branch runs.
        int ordinal = this.filter.ordinal();
        if (ordinal == 0) {
            // MIX returns the list unchanged and allows more loading while either kind still has
            // pages.
            super.setLoadMoreEnabled(this.videoHasNext || this.photoHasNext);
        } else if (ordinal == 1) {
            super.setLoadMoreEnabled(this.photoHasNext);
            ArrayList photos = new ArrayList();
            for (WallpaperModel item : list) {
                if (!item.isVideo()) {
                    photos.add(item);
                }
            }
            return photos;
        } else if (ordinal != 2) {
            throw new NoWhenBranchMatchedException();
        } else {
            super.setLoadMoreEnabled(this.videoHasNext);
            // Example: items [v1, p1, v2] with pendingVideos [v3] give [v1, v2, v3] when
            // videoHasNext is false, and [v1, v2] when it is true.
            if (!this.videoHasNext) {
                ArrayList videos = new ArrayList();
                for (WallpaperModel item : list) {
                    if (item.isVideo()) {
                        videos.add(item);
                    }
                }
                // No more video pages: the pending videos are appended after the videos
                return CollectionsKt.plus(videos, this.pendingVideos);
            }
            ArrayList videos = new ArrayList();
            for (WallpaperModel item : list) {
                if (item.isVideo()) {
                    videos.add(item);
                }
            }
            return videos;
        }
        return list;
    }

    public final void setFilter(FilterType filterType) {
        Intrinsics.checkNotNullParameter(filterType, "filter");
        this.filter = filterType;
        // Filters the stored allItems through the base replaceData, leaving allItems itself
        // untouched.
        super.replaceData(filterItems(this.allItems));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Payloads are ignored, so even a partial rebind goes through a full bindItem.
        bindItem(holder, position);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // Setting both flags keeps them in step with an outside enable or disable, so a later
        // filterItems call uses the same value for every filter.
        this.videoHasNext = enabled;
        this.photoHasNext = enabled;
        super.setLoadMoreEnabled(enabled);
    }

    @Override
    public void replaceData(List<WallpaperModel> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        // allItems is replaced, not appended to, so it always holds exactly the last data given.
        this.allItems.clear();
        this.allItems.addAll(list);
        // The argument is filtered directly; allItems now holds the same elements.
        super.replaceData(filterItems(list));
    }
}
