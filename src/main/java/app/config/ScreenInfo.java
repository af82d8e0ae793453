/*
 * Holds process-wide display and device facts in static fields that init fills from a Context:
 * screen size, status bar height, connectivity service, app name, clock pattern, aspect-ratio
 * bucket and maker. The getters read these fields and throw Kotlin's uninitialized-property
 * exception when a field is still null, so init must run before any of them. The status bar height
 * lives in a not-null delegate keyed by the instance's property reference, and the tall-screen
 * flag is computed lazily on first access.
 */
package app.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;

import app.util.ViewUtils;

import com.dravinor.hdvideo.wallpapers.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class ScreenInfo {
    public static ConnectivityManager connectivityManager;
    public static DisplayMetrics displayMetrics;
    /**
     * Reflective reference to statusBarSize; the delegate needs it for both setValue and getValue,
     * so index 0 must stay that property.
     */
    public static final KProperty[] properties=new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(ScreenInfo.class, "statusBarSize", "getStatusBarSize()I", 0))};
    public static final ScreenInfo instance=new ScreenInfo();
    public static String wallpaperPath;
    public static int navigationBarSize;
    public static int screenWidth;
    public static String tag;
    public static final ReadWriteProperty statusBarSizeDelegate = Delegates.INSTANCE.notNull();

    /**
     * Path suffixes ordered to match aspectIndex values 0 to 4, so index 0 adds nothing to the
     * path.
     */
    public static final String[] aspectSuffixes = new String[]{"", "/02_18x9", "/04_19x9", "/06_195x9", "/07_20x9"};
    public static final Lazy isTallScreen  = LazyKt.lazy(TallScreenCheck.INSTANCE);
    public static float defaultAspectRatio = 1.78f;
    /** Index into aspectSuffixes for this screen's aspect ratio. */
    public int aspectIndex;
    public static String hourFormat = "HH:mm";
    /** Lock-screen style of the maker (vivo, samsung, oppo, realme, other), stored as ordinal + 1; 0 when unset. */
    public static int manufacturer;
    public static String appName;

    /** Assigns the fields from the running app; called once when the app starts. */
    public static void init(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks up the platform's status_bar_height dimension; an id of 0 means the dimension was
        // not found, and the height is then stored as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarSizeDelegate.setValue(instance, properties[0], id > 0 ? context.getResources().getDimensionPixelSize(id) : 0);
        appName = context.getString(R.string.app_name);
        hourFormat = DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm";
        float ratio = (float) ViewUtils.getAspectRatio(context);
        // Example: a ratio of 2.17 fails the 2.2 test and passes 2.16, giving index 3; any ratio
        // below 1.99 gives 0.
        instance.aspectIndex = ratio >= 2.2f ? 4 : ratio >= 2.16f ? 3 : ratio >= 2.1f ? 2 : ratio >= 1.99f ? 1 : 0;
        // A null maker becomes an empty string, which matches no name and falls through to 5.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(java.util.Locale.ENGLISH);
        manufacturer = maker.contains("vivo") ? 1 : maker.contains("samsung") ? 2 : maker.contains("oppo") ? 3 : maker.contains("realme") ? 4 : 5;
    }

    public final ConnectivityManager getConnectivityManager() {
        ConnectivityManager connectivityManager = ScreenInfo.connectivityManager;
        if(connectivityManager!=null){
            return connectivityManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("connectivityManager");
        // Never reached, because the intrinsic always throws; the throw only lets the method end
        // without a return value.
        throw null;
    }

    public static DisplayMetrics getDisplayMetrics() {
        DisplayMetrics displayMetrics = ScreenInfo.displayMetrics;
        if(displayMetrics!=null){
            return displayMetrics;
        }
        Intrinsics.throwUninitializedPropertyAccessException("displayMetrics");
        throw null;
    }

    public static int getScreenHeight() {
        DisplayMetrics displayMetrics = ScreenInfo.displayMetrics;
        // The intrinsic throws, so a null metrics object never reaches the heightPixels read.
        if(null==displayMetrics)
            Intrinsics.throwUninitializedPropertyAccessException("displayMetrics");

        return displayMetrics.heightPixels;
    }

    public final int getStatusBarSize() {
        // Throws IllegalStateException from the notNull delegate if init never stored a height.
        return ((Number) statusBarSizeDelegate.getValue(this, properties[0])).intValue();
    }


    /**
     * Reads widthPixels from the stored metrics object instead of the screenWidth copy made in
     * init.
     */
    public static int getScreenWidth() {
        DisplayMetrics displayMetrics = ScreenInfo.displayMetrics;
        if(null==displayMetrics)
            Intrinsics.throwUninitializedPropertyAccessException("displayMetrics");

        return displayMetrics.widthPixels;
    }

}
