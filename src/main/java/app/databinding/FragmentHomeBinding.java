/*
 * Keeps one typed reference for the home screen, frameLayout. The constructor receives five views
 * in FragmentHomeBindingImpl's argument order but stores only frameLayout. homeFragmentLayout,
 * homeTabLayout, homeViewPager and statusBarView are accepted and not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.ui.custom.BaseViewPager;
import com.dravinor.hdvideo.wallpapers.ui.custom.StatusBarView;
import com.dravinor.hdvideo.wallpapers.ui.custom.TabBarLayout;

/**
 * Base for the home layout binding. It exposes frameLayout, which FragmentHomeBindingImpl fills from slot 0,
 * the layout root.
 */
public abstract class FragmentHomeBinding extends LayoutBinding {
    
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * statusBarView arrives from slot 2, which viewIdMap fills from the statusBar id.
     */
    public FragmentHomeBinding(Object _bindingComponent, @NonNull View root, int _localFieldCount, @NonNull ConstraintLayout homeFragmentLayout, @NonNull TabBarLayout homeTabLayout, @NonNull BaseViewPager homeViewPager, @NonNull FrameLayout frameLayout, @NonNull StatusBarView statusBarView) {
        // The local field count is passed through unchanged. FragmentHomeBindingImpl passes 0.
        super(_bindingComponent, root, _localFieldCount);
        // The field is assigned after super returns, so LayoutBinding's constructor cannot read
        // it.
        this.frameLayout = frameLayout;
    }
}
