/*
 * Hilt base for the wallpaper service. generatedComponent creates one ServiceComponentManager on
 * first use and returns its component. onCreate casts that component to WallpaperInjector and
 * injects the service before the platform's onCreate runs.
 */
package app.wallpaper.engine;

import android.service.wallpaper.WallpaperService;

import com.dravinor.hdvideo.wallpapers.services.wallpaper.LiveWallpaper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base wallpaper service that lazily creates its component and injects
 * {@link LiveWallpaper} when the service is created.
 */
public abstract class VideoWallpaperService extends WallpaperService implements GeneratedComponentManager<Object> {

    public volatile ServiceComponentManager component;
    public final Object lock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock stops two threads from each creating one.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ServiceComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }


    /**
     * Because this is cast to LiveWallpaper, only that subclass can be created without a
     * ClassCastException.
     */
    @Override
    public void onCreate() {
        ((WallpaperInjector) generatedComponent()).inject((LiveWallpaper) this);
        super.onCreate();
    }
}
