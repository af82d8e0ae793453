/*
 * Gives a data-binding fragment Hilt injection. On the first onAttach it wraps the host context,
 * builds the fragment's component and injects the fragment through it. The component manager is
 * made lazily under a lock, and getContext and the layout inflater hand out the wrapped context.
 * View models come from Hilt's default fragment factory when one is given. The attach check keeps
 * one instance from being attached to a second activity.
 */
package app.settings.ui;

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

/**
 * Sets up the wrapped context and injection for SettingsFragment; any other subclass fails the
 * cast on first attach.
 */
public abstract class HiltSettingsFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V>
        implements GeneratedComponentManager<Object> {
    // Wrapped host context; set once when the fragment is first attached.
    public ContextWrapper componentContext;
    /**
     * Volatile so the double-checked creation in generatedComponent() publishes a fully built instance to other
     * threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();

    public final void injectIfNeeded() {
        // The null check makes injection run at most once, even though both onAttach overloads
        // call this.
        if (componentContext == null) {
            Context superContext = super.getContext();
            // The wrapper is built on the platform context from super.getContext(), since this
            // class's getContext() returns componentContext and would give null here.
            componentContext = new ViewComponentManager.FragmentContextWrapper(superContext, this);
            // inject this fragment through the generated component
            ((SettingsFragmentInjector) generatedComponent()).inject((SettingsFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The second null check inside the lock keeps two racing threads from each creating a
            // manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context that wraps the inflater's and is tied to
        // this fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(superInflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null until the first onAttach has run.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the superclass factory only when getFragmentFactory returns null.
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        // super.onAttach runs first so the platform context is set before injectIfNeeded reads it.
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Holds on the first attach, or when the stored wrapper leads back to this same activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This overload runs no activity check; injectIfNeeded alone limits injection to the first
        // call.
        injectIfNeeded();
    }
}
