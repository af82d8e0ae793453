/*
 * Application-wide lifecycle listener that drives Adjust session tracking. Once registered, a
 * single stateless instance reports every activity pause and resume to the default Adjust
 * instance, so switching between two activities produces a pause followed by a resume.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustInstance;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards only pause and resume to Adjust.getDefaultInstance(). The other callbacks just check
 * their arguments.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The class holds no state, so one shared object serves every activity.
     */
    public static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();
    
    @Override
    public void onActivityCreated(@org.jetbrains.annotations.NotNull() Activity activity, @org.jetbrains.annotations.Nullable() Bundle savedInstanceState) {
        // Callbacks with nothing to do still reject a null activity, throwing at once.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
    
    @Override
    public void onActivityDestroyed(@org.jetbrains.annotations.NotNull() Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
    
    @Override
    public void onActivityPaused(@org.jetbrains.annotations.NotNull() Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AdjustInstance adjust = Adjust.getDefaultInstance();
        // The instance forwards only when its check for this method name passes.
        adjust.onPause();
    }
    
    @Override
    public void onActivityResumed(@org.jetbrains.annotations.NotNull() Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AdjustInstance adjust = Adjust.getDefaultInstance();
        // Mirrors onActivityPaused: every resumed activity reports a resume, whichever activity it
        // is.
        adjust.onResume();
    }
    
    @Override
    public void onActivitySaveInstanceState(@org.jetbrains.annotations.NotNull() Activity activity, @org.jetbrains.annotations.NotNull() Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Both arguments are checked, although the bundle is not used.
        Intrinsics.checkNotNullParameter(outState, "outState");
    }
    
    @Override
    public void onActivityStarted(@org.jetbrains.annotations.NotNull() Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
    
    @Override
    public void onActivityStopped(@org.jetbrains.annotations.NotNull() Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
