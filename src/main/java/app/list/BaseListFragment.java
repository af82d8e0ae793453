/*
 * Adds dependency-injection wiring to list fragments built on DataBindingFragment, generic over
 * their binding and view model. The component manager is created lazily under a double-checked
 * lock. On the first attach, injectFragment wraps the context and calls
 * DeleteListener.onDeleteRequested on the generated component, passing this cast to
 * ListWallpaperFragment. getContext and the layout inflater return the wrapped context. The
 * default ViewModel factory is Hilt's fragment factory when present, and otherwise the base one.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.ui.backpress.DataBindingFragment;
import app.ui.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseListFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V>
        implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * volatile makes the unlocked null check in generatedComponent safe to pair with the locked
     * creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public final void injectFragment() {
        // The null check makes injection run once, even though attaching calls both onAttach
        // overloads.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((DeleteListener) generatedComponent()).onDeleteRequested((ListWallpaperFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Rewrapping the inflater gives inflated views the component-aware context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null until injectFragment has run.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // Rejects re-attachment to another activity, since the saved wrapper was built for the
        // previous one.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectFragment();
    }
}
