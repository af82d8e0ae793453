package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import b.b.a.x_2;

import j.x.c.j_2;

/**
 * Forwards only pause and resume to the object from q.r.i0.a.n(). The other callbacks just check
 * their arguments.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();
    
    @Override
    public void onActivityCreated(@org.jetbrains.annotations.NotNull() Activity activity, @org.jetbrains.annotations.Nullable() Bundle savedInstanceState) {
        j_2.e(activity, "activity");
    }
    
    @Override
    public void onActivityDestroyed(@org.jetbrains.annotations.NotNull() Activity activity) {
        j_2.e(activity, "activity");
    }
    
    @Override
    public void onActivityPaused(@org.jetbrains.annotations.NotNull() Activity activity) {
        j_2.e(activity, "activity");
        x_2 adjust = q.r.i0.a.n();
        // The forward happens only when the object's check for this method name passes.
        if (adjust.a("onPause")) {
            adjust.a.onPause();
        }
    }
    
    @Override
    public void onActivityResumed(@org.jetbrains.annotations.NotNull() Activity activity) {
        j_2.e(activity, "activity");
        x_2 adjust = q.r.i0.a.n();
        // Same gate as onPause, checked for "onResume".
        if (adjust.a("onResume")) {
            adjust.a.onResume();
        }
    }
    
    @Override
    public void onActivitySaveInstanceState(@org.jetbrains.annotations.NotNull() Activity activity, @org.jetbrains.annotations.NotNull() Bundle outState) {
        j_2.e(activity, "activity");
        j_2.e(outState, "outState");
    }
    
    @Override
    public void onActivityStarted(@org.jetbrains.annotations.NotNull() Activity activity) {
        j_2.e(activity, "activity");
    }
    
    @Override
    public void onActivityStopped(@org.jetbrains.annotations.NotNull() Activity activity) {
        j_2.e(activity, "activity");
    }
}
