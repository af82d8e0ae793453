/*
 * Applies a bitmap as the device wallpaper on the home screen, the lock screen or both, restores
 * the default wallpaper, and decides once per process whether live wallpapers can be used.
 * setWallpaper first fills the shared metrics event with the wallpaper and the target name. It
 * then reports success or failure to Firebase and, only when a WallpaperModel was given, records
 * that metrics event. Live-wallpaper support is worked out lazily from the package manager and the
 * build, and is logged the one time it is computed.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.log.DataEvent;
import com.dravinor.hdvideo.wallpapers.services.log.SetWallEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.dravinor.hdvideo.wallpapers.services.wallpaper.LiveWallpaper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.util.List;

public final class WallpaperSetter {
    // builds on which live wallpapers are reported as not supported
    public static final List<String> unsupportedMiuiVersions;
    /**
     * Holds the result of LiveWallpaperSupport. The check and its analytics event run on the first
     * isLiveWallpaperSupported call, and the answer is cached after that.
     */
    public static final Lazy liveWallpaperSupported;
    public static final WallpaperSetter INSTANCE;
    
    public static boolean isLiveWallpaperSupported() {
        return (boolean)WallpaperSetter.liveWallpaperSupported.getValue();
    }
    
    public static boolean setWallpaper(@org.jetbrains.annotations.NotNull() Bitmap bitmap, @org.jetbrains.annotations.NotNull() WallpaperSetter.SetTarget type, @org.jetbrains.annotations.Nullable() WallpaperModel wallpaper) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(type, "type");
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(App.getInstance());
        TPMetricsLoggerHelper metrics = TPMetricsLoggerHelper.INSTANCE;
        // The target enum's name, such as "LOCK", becomes the event's type; the wallpaper may be
        // null here.
        metrics.getCurrentEventSetting().wallpaper(wallpaper).type(type.name());
        try {
            // BOTH falls to default. Plain setBitmap sets every wallpaper the platform has, which
            // on API 24+ means home and lock together.
            switch (type) {
                case LOCK: {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // On API 24+ the flag picks the screen. A null crop hint uses the whole
                        // bitmap, and false turns backup off.
                        wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                        break;
                    }
                    // Below API 24 the lock screen has no wallpaper of its own, so the set fails.
                    throw new IOException("No lock screen wallpaper below API 24");
                }
                case HOME: {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                        break;
                    }
                    // Below API 24 there is only one wallpaper, so the plain call serves HOME.
                    wallpaperManager.setBitmap(bitmap);
                    break;
                }
                default: {
                    wallpaperManager.setBitmap(bitmap);
                }
            }
            TrackingHelper.INSTANCE.recordEventOnlyFirebase(SetWallEvent.SetWallpaperImageSuccess);
            // Firebase gets the outcome every time; the metrics event is recorded only when a
            // wallpaper model was passed.
            if (wallpaper != null) {
                metrics.getCurrentEventSetting().state("Success").record();
            }
            return true;
        }
        catch (IOException ioException) {
            // Reached for any IOException, including the one thrown for LOCK below API 24; other
            // exceptions pass to the caller.
            TrackingHelper.INSTANCE.recordEventOnlyFirebase(SetWallEvent.SetWallpaperImageFail);
            if (wallpaper != null) {
                TPMetricsLoggerHelper.INSTANCE.getCurrentEventSetting().state("Fail").record();
            }
            return false;
        }
    }
    
    /**
     * Puts the system's default wallpaper back on both screens. Returns false on IOException.
     */
    public static boolean reset() {
        try {
            WallpaperManager.getInstance(App.getInstance()).clear();
            return true;
        }
        catch (IOException ioException) {
            return false;
        }
    }

    static {
        INSTANCE = new WallpaperSetter();
        // Compared against Build.VERSION.INCREMENTAL in LiveWallpaperSupport.
        unsupportedMiuiVersions = CollectionsKt.listOf("V10.2.2.0.MALMIXM");
        // Only wraps the check; nothing runs until the first read.
        liveWallpaperSupported = LazyKt.lazy(WallpaperSetter.LiveWallpaperSupport.INSTANCE);
    }
    
    public enum SetTarget
    {
        HOME, 
        LOCK, 
        BOTH;
        
        public static final WallpaperSetter.SetTarget.Companion companion = new WallpaperSetter.SetTarget.Companion(null);

        public static final class Companion
        {
            public Companion(DefaultConstructorMarker marker) {
            }
        }
    }

    public static final class LiveWallpaperSupport extends Lambda implements Function0 {
        public static final WallpaperSetter.LiveWallpaperSupport INSTANCE = new WallpaperSetter.LiveWallpaperSupport();
        
        public LiveWallpaperSupport() {
            super(0);
        }
        
        @Override        
        public Object invoke() {
            final PackageManager packageManager = App.getInstance().getPackageManager();
            Intrinsics.checkNotNullExpressionValue(packageManager, "packageManager");
            final FeatureInfo[] systemAvailableFeatures = packageManager.getSystemAvailableFeatures();
            Intrinsics.checkNotNullExpressionValue(systemAvailableFeatures, "packageManager.systemAvailableFeatures");
            final Context context = App.getInstance();
            final Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, LiveWallpaper.class));
            // Resolved once, before the loop. It is true only if some activity can open the
            // live-wallpaper picker aimed at this app's LiveWallpaper component.
            final boolean hasResolveActivity = intent.resolveActivity(context.getPackageManager()) != null;
            boolean supported = false;
            // Support needs all three conditions: the live-wallpaper feature is listed, the
            // build's INCREMENTAL is not in unsupportedMiuiVersions, and the picker resolves. With
            // the feature present but no resolving activity, the result is false. The loop stops
            // at the first match.
            for (FeatureInfo info : systemAvailableFeatures) {
                if (Intrinsics.areEqual(PackageManager.FEATURE_LIVE_WALLPAPER, info.name)) {
                    if (!WallpaperSetter.unsupportedMiuiVersions.contains(Build.VERSION.INCREMENTAL) && hasResolveActivity) {
                        supported = true;
                        break;
                    }
                }
            }
            // Logged on every invoke, which the Lazy limits to once per process.
            TrackingHelper.INSTANCE.recordEvent(supported ? DataEvent.SupportLiveWall : DataEvent.NotSupportLiveWall);
            return supported;
        }
    }
}
