/*
 * Entry point through which the application component injects App's fields.
 */
package app.ads.core;

import com.dravinor.hdvideo.wallpapers.App;

public interface AppInjector {
    void inject(App app);
}
