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

import j.f;
import j.x.c.j_2;
import j.x.c.k;

import java.io.IOException;
import java.util.List;

public final class WallpaperSetter {
    // builds on which live wallpapers are reported as not supported
    public static final List<String> supportedMiuiVersions;
    public static final f liveWallpaperSupported;
    public static final WallpaperSetter INSTANCE;
    
    public final boolean isLiveWallpaperSupported() {
        return (boolean)WallpaperSetter.liveWallpaperSupported.getValue();
    }
    
    /**
     * Returns true once WallpaperManager accepts the bitmap and false on IOException. Other
     * exceptions propagate. The Firebase event is recorded on both paths. The metrics result is
     * recorded only for a non-null wallpaper.
     */
    public final boolean setWallpaper(@org.jetbrains.annotations.NotNull() Bitmap bitmap, @org.jetbrains.annotations.NotNull() WallpaperSetter.SetTarget type, @org.jetbrains.annotations.Nullable() WallpaperModel wallpaper) {
        j_2.e(bitmap, "bitmap");
        j_2.e(type, "type");
        WallpaperManager instance = WallpaperManager.getInstance(App.getInstance());
        TPMetricsLoggerHelper instance2 = TPMetricsLoggerHelper.INSTANCE;
        // Wallpaper and target are set on the current event before the attempt, so either
        // outcome's record carries them.
        instance2.getCurrentEventSetting().wallpaper(wallpaper).type(type.name());
        try {
            switch (type) {
                case LOCK: {
                    if (Build.VERSION.SDK_INT >= 24) {
                        // On API 24+ the flag picks the screen: 2 is WallpaperManager.FLAG_LOCK
                        // and 1 is FLAG_SYSTEM. A null crop hint uses the whole bitmap, and false
                        // turns backup off.
                        instance.setBitmap(bitmap, null, false, 2);
                        break;
                    }
                    break;
                }
                case HOME: {
                    if (Build.VERSION.SDK_INT >= 24) {
                        instance.setBitmap(bitmap, null, false, 1);
                        break;
                    }
                    // Below API 24 the flagged overload does not exist, so HOME uses the
                    // single-argument call.
                    instance.setBitmap(bitmap);
                    break;
                }
                default: {
                    // BOTH uses the call without flags, which applies to both the home and lock
                    // screens.
                    instance.setBitmap(bitmap);
                }
            }
            TrackingHelper.INSTANCE.recordEventOnlyFirebase(SetWallEvent.SetWallpaperImageSuccess);
            if (wallpaper != null) {
                instance2.getCurrentEventSetting().state("Success").record();
            }
            return true;
        }
        catch (IOException ioException) {
            TrackingHelper.INSTANCE.recordEventOnlyFirebase(SetWallEvent.SetWallpaperImageFail);
            if (wallpaper != null) {
                TPMetricsLoggerHelper.INSTANCE.getCurrentEventSetting().state("Fail").record();
            }
            return false;
        }
    }
    
    static {
        INSTANCE = new WallpaperSetter();
        supportedMiuiVersions = t.a.y.a.c2("V10.2.2.0.MALMIXM");
        liveWallpaperSupported = t.a.y.a.Y1(WallpaperSetter.LiveWallpaperSupport.INSTANCE);
    }
    
    public enum SetTarget
    {
        HOME, 
        LOCK, 
        BOTH;
        
        public static final WallpaperSetter.SetTarget.Companion companion = new WallpaperSetter.SetTarget.Companion(null);

        public static final class Companion
        {
            public Companion(j.x.c.f marker) {
            }
        }
    }

    /**
     * Live wallpaper counts as supported only when all three hold: the device lists the
     * live-wallpaper feature, the build's incremental version is not in the excluded list, and
     * some activity resolves the change-live-wallpaper intent.
     */
    public static final class LiveWallpaperSupport extends k implements j.x.b.a {
        public static final WallpaperSetter.LiveWallpaperSupport INSTANCE = new WallpaperSetter.LiveWallpaperSupport();
        
        public LiveWallpaperSupport() {
            super(0);
        }
        
        @Override        
        public Object b() {
            final PackageManager packageManager = App.getInstance().getPackageManager();
            j_2.d(packageManager, "packageManager");
            final FeatureInfo[] systemAvailableFeatures = packageManager.getSystemAvailableFeatures();
            j_2.d(systemAvailableFeatures, "packageManager.systemAvailableFeatures");
            final Context instance2 = App.getInstance();
            final Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            // The extra names this app's LiveWallpaper service as the component to show.
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(instance2, LiveWallpaper.class));
            // resolveActivity returns null when no installed activity handles the intent. That
            // alone makes the result false.
            final ComponentName resolveActivity = intent.resolveActivity(instance2.getPackageManager());
            final boolean hasResolveActivity = resolveActivity != null;
            boolean supported = false;
            // An empty feature list leaves supported false.
            for (FeatureInfo info : systemAvailableFeatures) {
                if (j_2.a("android.software.live_wallpaper", info.name)) {
                    if (!WallpaperSetter.supportedMiuiVersions.contains(Build.VERSION.INCREMENTAL) && hasResolveActivity) {
                        supported = true;
                        break;
                    }
                }
            }
            // Records the outcome each time this check runs.
            TrackingHelper.INSTANCE.recordEvent(supported ? DataEvent.SupportLiveWall : DataEvent.NotSupportLiveWall);
            return supported;
        }
    }
}
