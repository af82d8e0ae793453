/*
 * Click listener that forwards a tap on a pager item to the adapter's item-click callback, along
 * with the position and wallpaper captured when the item was bound.
 */
package app.detail.ui;

import android.view.View;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import kotlin.jvm.functions.Function2;

public final class ItemClickListener implements View.OnClickListener {
    public final PreviewPagerAdapter adapter;
    public final int position;
    public final WallpaperModel wallpaper;

    public ItemClickListener(PreviewPagerAdapter previewPagerAdapter, int position, WallpaperModel wallpaperModel) {
        this.adapter = previewPagerAdapter;
        this.position = position;
        this.wallpaper = wallpaperModel;
    }

    @Override
    public final void onClick(View view) {
        // The callback is read at click time, so one set or cleared after binding takes effect;
        // while it is null, the click is ignored.
        Function2 listener = this.adapter.itemClickListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(this.position), this.wallpaper);
        }
    }
}
