/*
 * Base class for video wallpaper engines. It holds the context and settings store given to the
 * constructor, plus weak references to the surface holder and the wallpaper engine, which
 * subclasses read to draw and to check visibility. Subclasses implement surface creation, surface
 * destruction and visibility changes.
 */
package app.wallpaper.engine;

import android.content.Context;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.settings.SettingsStore;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public abstract class BaseVideoEngine {
    public final Context context;

    public WeakReference<SurfaceHolder> holderRef;

    public WeakReference<WallpaperService.Engine> engineRef;

    public final SettingsStore storage;

    public abstract void onSurfaceCreated(SurfaceHolder surfaceHolder);

    public abstract void onSurfaceDestroyed(SurfaceHolder surfaceHolder);

    public abstract void setVisible(boolean visible);

    /**
     * Returns false when no engine reference is set or the referenced engine has been
     * garbage-collected, so a lost engine counts as the installed wallpaper.
     */
    public final boolean isPreviewMode() {
        WeakReference<WallpaperService.Engine> engineWeakRef = engineRef;
        if (engineWeakRef != null) {
            WallpaperService.Engine engine = engineWeakRef.get();
            if (engine != null) {
                return engine.isPreview();
            }
        }
        return false;
    }

    public BaseVideoEngine(Context context, SettingsStore storage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(storage, "storage");
        this.context = context;
        this.storage = storage;
    }
}
