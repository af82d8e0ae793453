package app.main.callbacks;

import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;

/**
 * Injects the dependencies of {@link MainActivity}
 */
public interface ActivityInjector {
    /**
     * Injects the MainActivity to the injector
     */
    void inject(MainActivity activity);
}
