/*
 * Base of the main activity that injects it through a Hilt component, which is built lazily once
 * and then reused, and that supplies Hilt's view model factory. The component must exist before
 * injection, which onCreate does before the superclass's onCreate.
 */
package app.main.callbacks;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;

import app.ui.base.viewmodel.BaseViewModel;
import app.ui.callback.action.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The base Activity for the Main Activity, extends {@link BaseActivity}
 */
public abstract class MainActivityBase<T extends ViewDataBinding, V extends BaseViewModel> extends BaseActivity<T, V> implements GeneratedComponentManager<Object> {
    /** Lazily created component manager */
    public volatile ActivityComponentManager component;
    /** Used to lock the generatedComponent() method */
    public final Object lock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check under the lock stops two threads from each building one.
        if (component == null) synchronized (lock) {
            if (component == null) component = new ActivityComponentManager(this);
        }
        return component.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the inherited factory when Hilt provides none.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    /**
     * The casts require the component to implement ActivityInjector and this activity to be a
     * MainActivity. Injection runs first, so injected fields are already set when the base class's
     * onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((ActivityInjector) generatedComponent()).inject((MainActivity) this);
        super.onCreate(savedInstanceState);
    }
}
