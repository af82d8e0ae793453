package app.wallpaper.engine;

import android.service.wallpaper.WallpaperService;

import com.dravinor.hdvideo.wallpapers.services.wallpaper.LiveWallpaper;

/**
 * Base wallpaper service that lazily creates its component and injects
 * {@link LiveWallpaper} when the service is created.
 */
public abstract class VideoWallpaperService extends WallpaperService implements s.a.b.b_2<Object> {

    public volatile s.a.a.b.c.f component;
    public final Object lock = new Object();

    @Override
    public final Object e() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from each creating a component.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new s.a.a.b.c.f(this);
                }
            }
        }
        return component.e();
    }


    /**
     * Injection runs before super.onCreate(), and the cast only succeeds when the concrete service
     * is a LiveWallpaper.
     */
    @Override
    public void onCreate() {
        ((WallpaperInjector) e()).inject((LiveWallpaper) this);
        super.onCreate();
    }
}
