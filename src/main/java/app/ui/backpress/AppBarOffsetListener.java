/*
 * Shows or hides the status bar as the app bar scrolls. Each new vertical offset is stored on the
 * host BaseFragment and compared with the status bar height.
 */
package app.ui.backpress;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import app.config.ScreenInfo;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final BaseFragment host;

    public AppBarOffsetListener(BaseFragment baseFragment) {
        this.host = baseFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // host.retryCount holds the last offset handled, so a repeated callback with the same
        // offset changes nothing.
        if (verticalOffset != this.host.retryCount) {
            this.host.retryCount = verticalOffset;
            // Hide the status bar once the app bar has scrolled past the threshold
            boolean hideStatusBar = Math.abs(verticalOffset) > ScreenInfo.instance.getStatusBarSize();
            Activity lifecycleActivity = this.host.getLifecycleActivity();
            // With no activity the offset is still recorded, but no flags are applied.
            if (lifecycleActivity != null) {
                Window window = lifecycleActivity.getWindow();
                Intrinsics.checkNotNullExpressionValue(window, "window");
                Intrinsics.checkNotNullParameter(window, "$this$isHiddenStatusBar");
                int flags = hideStatusBar ? 1284 : 1280;
                View decorView = window.getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "decorView");
                decorView.setSystemUiVisibility(flags);
            }
            Objects.requireNonNull(this.host);
        }
    }
}
