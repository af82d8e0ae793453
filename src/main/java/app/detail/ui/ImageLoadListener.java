/*
 * Glide request listener that times one wallpaper's image load and hides the holder's progress
 * indicator when the load ends. A failure always records the elapsed time as Fail. A success
 * records Success only when the tag is a non-video, non-local wallpaper whose URL cache key has
 * not been seen before; the key is then added to TrackingHelper's shared set. Both paths return
 * false, which leaves Glide to update the target as it normally would.
 */
package app.detail.ui;

import android.graphics.drawable.Drawable;

import app.glide.BaseRequestListener;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener extends BaseRequestListener {
    /**
     * The clock starts when the listener is built, so the measured time includes any wait before
     * the request actually starts.
     */
    public long startTime = System.currentTimeMillis();
    public final WallpaperModel model;
    public final ViewBindingHolder holder;

    public ImageLoadListener(WallpaperModel wallpaperModel, ViewBindingHolder viewBindingHolder, Object obj) {
        super(obj);
        this.model = wallpaperModel;
        this.holder = viewBindingHolder;
    }

    public boolean handleSuccess(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Only a String load model yields a cache key; any other model skips timing but still
        // notifies the holder.
        String url = (String) (!(obj instanceof String) ? null : obj);
        if (url != null) {
            String cacheKey = new GlideUrl(url, Headers.DEFAULT).getCacheKey();
            if (cacheKey == null) {
                cacheKey = "";
            }
            Object tag = this.tag;
            // The load time is recorded only once per image
            if (tag != null && !((WallpaperModel) tag).isVideo() && !((WallpaperModel) this.tag).isFromLocalStorage() && cacheKey.length() > 0) {
                TrackingHelper trackingHelper = TrackingHelper.INSTANCE;
                if (!trackingHelper.getCachedImageId().contains(cacheKey)) {
                    TPMetricsLoggerHelper.INSTANCE.recordWaitTimeLoad(this.model, System.currentTimeMillis() - this.startTime, "Success");
                    trackingHelper.getCachedImageId().add(cacheKey);
                }
            }
        }
        // The holder is notified whether or not the time was recorded, so the progress indicator
        // is hidden on every successful load.
        notifyHolder();
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object obj, Target target, boolean isFirstResource) {
        TPMetricsLoggerHelper.INSTANCE.recordWaitTimeLoad(this.model, System.currentTimeMillis() - this.startTime, "Fail");
        notifyHolder();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object loadModel, Target target, DataSource dataSource, boolean isFirstResource) {
        handleSuccess(resource, loadModel, target, dataSource, isFirstResource);
        return false;
    }

    public void notifyHolder() {
        // Only a non-video model reaches the cast, so the holder for any image load must be a
        // VideoPreviewPresenter.
        if (!this.model.isVideo()) {
            ((VideoPreviewPresenter) this.holder).hideProgress();
        }
    }
}
