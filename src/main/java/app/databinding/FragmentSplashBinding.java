/*
 * Abstract base for the splash screen. A subclass passes the app icon, root layout and progress
 * bar, and the constructor keeps only the root layout, which the subclass later reads to clear its
 * tag.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSplashBinding extends LayoutBinding {
    public final ConstraintLayout rootLayout;

    /**
     * rootLayout is the second view parameter, but the implementation fills it from slot 0, the
     * root.
     */
    public FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView appIcon, ConstraintLayout rootLayout, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
