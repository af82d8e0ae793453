package app.config;

import android.net.ConnectivityManager;
import android.util.DisplayMetrics;

import j.x.c.m;
import j.x.c.u_2;
import j.y.a;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Static holder for screen and connectivity values. Assign these fields before calling the
 * getters, or the getters throw.
 */
public final class ScreenInfo {
    public static ConnectivityManager connectivityManager;
    public static DisplayMetrics displayMetrics;
    /**
     * Entry zero must describe statusBarSize, because getStatusBarSize passes it to the delegate.
     */
    public static final KProperty[] properties=new KProperty[]{u_2.b(new m(ScreenInfo.class, "statusBarSize", "getStatusBarSize()I", 0))};
    public static final ScreenInfo instance=new ScreenInfo();
    public static String wallpaperPath;
    public static int navigationBarSize;
    public static int screenWidth;
    public static String tag;
    public static final ReadWriteProperty statusBarSizeDelegate = new a<>();

    public static final String[] aspectSuffixes = new String[]{"", "/02_18x9", "/04_19x9", "/06_195x9", "/07_20x9"};
    public static final Lazy isTallScreen  = t.a.y.a.Y1(TallScreenCheck.INSTANCE);
    public static float defaultAspectRatio = 1.78f;

    public final ConnectivityManager getConnectivityManager() {
        ConnectivityManager connectivityManager = ScreenInfo.connectivityManager;
        if(connectivityManager!=null){
            return connectivityManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("connectivityManager");
        // Never reached, since the call above always throws. It only ends the method for Java's
        // flow checks.
        throw null;
    }

    public final DisplayMetrics getDisplayMetrics() {
        DisplayMetrics displayMetrics = ScreenInfo.displayMetrics;
        if(displayMetrics!=null){
            return displayMetrics;
        }
        Intrinsics.throwUninitializedPropertyAccessException("displayMetrics");
        throw null;
    }

    public final int getScreenHeight() {
        DisplayMetrics displayMetrics = ScreenInfo.displayMetrics;
        // Throws when unset, so the read below never dereferences null.
        if(null==displayMetrics)
            Intrinsics.throwUninitializedPropertyAccessException("displayMetrics");

        return displayMetrics.heightPixels;
    }

    public final int getStatusBarSize() {
        // The delegate's value is unboxed through Number, so it must hold a numeric value.
        return ((Number) statusBarSizeDelegate.getValue(this, properties[0])).intValue();
    }


    public final int getScreenWidth() {
        DisplayMetrics displayMetrics = ScreenInfo.displayMetrics;
        if(null==displayMetrics)
            Intrinsics.throwUninitializedPropertyAccessException("displayMetrics");

        return displayMetrics.widthPixels;
    }

}
