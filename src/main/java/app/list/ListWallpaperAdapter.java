/*
 * Wallpaper list adapter that filters its items by type before handing them to the base class.
 * replaceData also enables load-more according to the filter mode and the showImages and
 * showVideos flags. In videos mode it may append defaultItems.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.home.fragment.WallpaperAdapter;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the full list in allItems and hands the base class a copy filtered by filterMode.
 */
public final class ListWallpaperAdapter extends WallpaperAdapter {
    /**
     * Stored one-based: 1 keeps all items, 2 keeps images only, 3 keeps videos only. Any other
     * value makes replaceData throw.
     */
    public int filterMode = 1;
    public final List<WallpaperModel> allItems = new ArrayList<>();
    public boolean showImages = true;
    public boolean showVideos = true;
    /**
     * Appended only in videos mode and only when showImages is false.
     */
    public List<WallpaperModel> defaultItems = (List) EmptyList.INSTANCE;

    @Override
    public long getItemId(int position) {
        // The id comes from the item's hashCode, so it follows the item rather than its position.
        return items.get(position).hashCode();
    }

    @Override
    public void replaceData(List<WallpaperModel> data) {
        // allItems always holds the whole incoming list, whatever the filter drops.
        allItems.clear();
        allItems.addAll(data);
        // ordinal of the current filter mode, which is stored as ordinal + 1
        int mode = filterMode - 1;
        // Mode 0 keeps every item, and load-more stays on if either flag is set.
        if (mode != 0) {
            ArrayList<WallpaperModel> newData;
            if (mode != 1) {
                if (mode != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                // In videos mode load-more follows showImages.
                setLoadMoreEnabled(showImages);
                if (!showImages) {
                    ArrayList<WallpaperModel> videos = new ArrayList<>();
                    Iterator<WallpaperModel> iterator = data.iterator();
                    while (iterator.hasNext()) {
                        WallpaperModel item = iterator.next();
                        if (item.isVideo()) {
                            videos.add(item);
                        }
                    }
                    // Example: for data [image A, video B, video C] and defaultItems [D],
                    // filterMode 3 with showImages false gives [B, C, D]. With showImages true it
                    // gives [B, C].
                    data = CollectionsKt.plus(videos, defaultItems);
                } else {
                    newData = new ArrayList<>();
                    Iterator<WallpaperModel> iterator = data.iterator();
                    while (iterator.hasNext()) {
                        WallpaperModel item = iterator.next();
                        if (item.isVideo()) {
                            newData.add(item);
                        }
                    }
                    data = newData;
                }
            } else {
                // In images mode load-more follows showVideos. Example: [image A, video B] becomes
                // [A].
                setLoadMoreEnabled(showVideos);
                newData = new ArrayList<>();
                Iterator<WallpaperModel> iterator = data.iterator();
                while (iterator.hasNext()) {
                    WallpaperModel item = iterator.next();
                    if (!item.isVideo()) {
                        newData.add(item);
                    }
                }
                data = newData;
            }
        } else {
            setLoadMoreEnabled(showImages || showVideos);
        }
        // The base class gets only the filtered list, while allItems keeps the unfiltered one.
        super.replaceData(data);
    }

    public ListWallpaperAdapter(ScreenType screenType, WallpaperAdapter.VideoVisibleListener scrollListener) {
        super(screenType, scrollListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored, so every bind is a full bind.
        bindItem(holder, position);
    }
}
