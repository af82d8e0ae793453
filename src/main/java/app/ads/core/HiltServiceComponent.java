/*
 * Service-scope injection component; as a WallpaperInjector it also serves that interface's inject
 * calls.
 */
package app.ads.core;

import app.wallpaper.engine.WallpaperInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class HiltServiceComponent implements WallpaperInjector, ServiceComponent, GeneratedComponent {
}
